package callbacks;

import com.alvalia.bdcalendar.hqibla.CompassActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

/**
 * The reverse-geocode answer: the place (locality or city, region, country) goes to address and
 * the second location line; on an error or an empty answer the line keeps its text.
 */
public final class AddressListener implements FutureCallback<JsonObject> {
    public final int id;
    public final CompassActivity activity;

    public AddressListener(int id, CompassActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e != null || result == null) {
            return;
        }
        // locality comes first; city is used only when locality is missing or blank.
        String place = field(result, "locality");
        if (place.isEmpty()) {
            place = field(result, "city");
        }
        StringBuilder text = new StringBuilder(place);
        for (String name : new String[]{"principalSubdivision", "countryName"}) {
            String part = field(result, name);
            if (!part.isEmpty()) {
                // The separator goes in only after some text, so with no locality the line starts
                // at the region, as "Region, Country".
                text.append(text.length() > 0 ? ", " : "").append(part);
            }
        }
        if (text.length() > 0) {
            activity.address = text.toString();
            activity.yourLocation2Text.setText(activity.address);
        }
    }

    private static String field(JsonObject json, String name) {
        JsonElement value = json.get(name);
        // Missing, JSON null, object or array fields all count as empty, so getAsString is reached
        // only for primitives.
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }
}
