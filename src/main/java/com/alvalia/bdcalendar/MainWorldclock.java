/*
 * Shows a world clock: a list of chosen places, each with the current time, date and GMT offset,
 * plus a final row of add and edit buttons. The chosen places are kept as an ordered list of
 * integer indices that point into two parallel arrays, one of place names and one of offset
 * strings. That list is loaded from shared preferences in onCreate, shown by the inner
 * RecyclerView adapter, saved again by Done and reloaded by Cancel. The activity's editMode flag
 * is read on every bind to show remove buttons and to decide whether a row gets a long-click
 * listener. The options menu switches the night-mode theme, stores the choice in a second
 * preferences file, and opens web, store or share intents.
 */
package com.alvalia.bdcalendar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import handlers.RemoveCityClickListener;

import app.listeners.ItemLongClickListener;
import app.listeners.PickerClickListener;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import util.ListSerializer;

/**
 * Holds the state that the inner adapter and its view holders share: the selected index list, the
 * two parallel arrays, the edit flag and one Calendar. Fields are public so that listener objects
 * built with a holder can reach them through the holder's adapter and worldclock references.
 */
public class MainWorldclock extends AppCompatActivity {
    /**
     * One Calendar reused by every bind; onBindViewHolder resets it to the current time before
     * each format, so it carries nothing from one row to the next.
     */
    public Calendar calendar = Calendar.getInstance();
    public ArrayAdapter arrayAdapter;
    /**
     * Wraps the Done and Cancel buttons; both handlers hide it again when they leave edit mode.
     */
    public ConstraintLayout doneLayout;

    public CityListAdapter adapter;
    public RecyclerView  recyclerView;

    /**
     * savedPrefs ("aaa") holds the serialized zone list under "TAGGG"; settingsPrefs ("myp") holds
     * the theme choice under "iidd".
     */
    public SharedPreferences savedPrefs,settingsPrefs;
/**
 * Set to this in onCreate before the adapter and layout manager are built, because both it and the
 * menu handlers use it as their Context.
 */
public MainWorldclock activity;
    /**
     * When true, bound rows show their remove button and do not get a new long-click listener;
     * Done and Cancel both set it back to false before refreshing the list.
     */
    public boolean editMode = false;
    /**
     * Builds the screen in a set order: toolbar, preferences, saved list (with defaults), then the
     * RecyclerView and its decorations, then the Done and Cancel handlers. The list must be loaded
     * before the adapter is attached, because getItemCount reads selectedZones directly.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worldclock);
        Toolbar toolbar = findViewById(R.id.toolbar3);
        getDelegate().setSupportActionBar(toolbar);
        // Turns on the toolbar's up arrow; its android.R.id.home press is handled in
        // onOptionsItemSelected, which just finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Theme choice and the zone list are kept in two separate preference files, so clearing
        // one leaves the other untouched.
        settingsPrefs = getSharedPreferences("myp", MODE_PRIVATE);
        savedPrefs = getSharedPreferences("aaa", MODE_PRIVATE);
        // Arrays.asList gives a fixed-size List view backed by cityNames itself, not a separate
        // copy, so setting an element changes the array and add or remove would throw.
        zoneNames = Arrays.asList(cityNames);


        try {
            // The stored value is a string made by ListSerializer from an ArrayList of Integer;
            // the default passed to getString is the serialized form of an empty list, so when
            // nothing has been saved yet the same deserialize path is taken.
            selectedZones =  (ArrayList<Integer> ) ListSerializer.deserialize(savedPrefs.getString("TAGGG", ListSerializer.serialize(new ArrayList<Integer>())));
        } catch (IOException | ClassNotFoundException e) {
            // On failure the exception is only printed and selectedZones keeps the value it had
            // before, which at this point in onCreate is null.
            e.printStackTrace();
        }
        // An empty list, as on first run, is filled with four fixed indices into the parallel
        // arrays. Nothing is written back here, so these defaults are stored only once Done is
        // pressed.
        if(selectedZones.size()==0)
        {
            selectedZones.add(293);
            selectedZones.add(233);
            selectedZones.add(131);
            selectedZones.add(411);
        }
        // Must come before the adapter and layout manager lines, which read activity as their
        // Context.
        activity = this;

        recyclerView = findViewById(R.id.rRecycler);
        adapter = new CityListAdapter();
        recyclerView.setAdapter(adapter);
        // Vertical, not reversed, so list position 0 is the top row and the action row, at the
        // last position, sits at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        doneLayout = findViewById(R.id.DoneLayout);

        // Adds a divider drawn between vertical rows, using a custom drawable instead of the
        // theme's default one.
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.sk_line_divider);
        if (drawable == null) {
            // Failing here stops onCreate at once instead of adding a decoration with no drawable.
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);

        // touchCallback is a field initializer, so it already exists when onCreate runs; attaching
        // the helper links its drag and swipe handling to this RecyclerView.
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(recyclerView);




        // Both buttons sit inside doneLayout, which each handler hides after leaving edit mode.
        Button doneButton = findViewById(R.id.Done);
    Button cancelButton = findViewById(R.id.Cancel);
    // Commits the edits: leave edit mode, rebind every row, then save the in-memory list as the
    // new stored list.
    doneButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cleared before notifyDataSetChanged so the rebind hides every remove button and
            // gives each row its long-click listener again.
            editMode = false;

            doneLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

            // The list is written under the same key onCreate and Cancel read, so the next launch
            // and the next Cancel both see this saved order.
            SharedPreferences.Editor myEdit =  savedPrefs.edit();
            try {
                myEdit.putString("TAGGG", ListSerializer.serialize(selectedZones));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // apply queues the write to disk in the background and updates the in-memory
            // preferences at once, so a Cancel right after Done reloads the new list.
            myEdit.apply();
        }
    });

    // Throws away edits since the last save by replacing selectedZones with a fresh copy read from
    // preferences.
    cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editMode = false;
            doneLayout.setVisibility(View.GONE);
            try {
                // Assigning a new list works because the adapter reads the selectedZones field on
                // every call instead of keeping its own reference. If deserializing fails, the
                // edited list stays in place.
                selectedZones =  (ArrayList<Integer> ) ListSerializer.deserialize(savedPrefs.getString("TAGGG", ListSerializer.serialize(new ArrayList<Integer>())));
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Called after the reload so the row count and contents are taken from the restored
            // list.
            adapter.notifyDataSetChanged();
        }
    });

    }
    /**
     * An anonymous subclass of SwipeTouchCallback with no overrides, so it acts just as its parent
     * does; onCreate hands it to the ItemTouchHelper.
     */
    public SwipeTouchCallback touchCallback = new SwipeTouchCallback() {
    };


    /**
     * Handles the toolbar menu: up goes back, three items choose the theme and record it, and the
     * others launch outside intents. Every branch breaks to the shared return, so the result is
     * always whatever the superclass returns.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home (up) arrow closes this activity, leaving the previous screen on top.
                finish();
                break;
            case R.id.ittt:
                // The stored numbers 1, 2 and 3 must match the cases in onCreateOptionsMenu that
                // pick the checked item.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                item.setChecked(true);
                SharedPreferences.Editor myEdit2 = settingsPrefs.edit();
                myEdit2.putInt("iidd",1);
                myEdit2.apply();
                break;
            // Forces dark mode and stores 2.
            case R.id.ittt2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                item.setChecked(true);
                SharedPreferences.Editor myEdit3 = settingsPrefs.edit();
                myEdit3.putInt("iidd",2);
                myEdit3.apply();

                // Forces light mode and stores 3.
                break;case R.id.ittt3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                item.setChecked(true);
                SharedPreferences.Editor myEdit4 = settingsPrefs.edit();
                myEdit4.putInt("iidd",3);
                myEdit4.apply();

                break;
            // This item and the next two start an ACTION_VIEW intent for a fixed web address,
            // which the system hands to an app able to open it.
            case R.id.privecy:
                Context context = activity;
                String url = "https://developer-site.example/p/privacypolicybdcln.html";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                break;
            case R.id.down:
                Context context2 = activity;
                String url2 = "https://play.google.com/store/apps/developer?id=example-developer";
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                context2.startActivity(intent2);
                break;

            case R.id.rate:
                Context context1 = activity;
                String url1 = "https://play.google.com/store/apps/details?id=com.example.calendar";
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                context1.startActivity(intent1);
                break;
            // Sends a plain-text message with a subject and a store link; createChooser makes the
            // system show an app picker every time instead of using a default.
            case R.id.share:
                Context context3 = activity;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSub = "Subject Here";
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Download Bangla Calendar Plus App from Play Store: https://play.google.com/store/apps/details?id=com.example.calendar";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context3.startActivity(Intent.createChooser(shareIntent, "Share App's Link With:"));
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuhm, menu);
        int check = settingsPrefs.getInt("iidd",1);
        MenuItem item = null;
        switch (check)
        {
            case 1:
                item = menu.findItem(R.id.ittt);
                break;
            case 2:
                item = menu.findItem(R.id.ittt2);
                break;
            case 3:
                item = menu.findItem(R.id.ittt3);
                break;
        }
        item.setChecked(true);
        // Returning true makes the menu show.
        return true;
    }

    /**
     * Place names, in the same order as gmtOffsets: an index in selectedZones picks the entry at
     * that position in both arrays, so adding, removing or reordering an entry here must be done
     * at the same position in gmtOffsets.
     */
    public String[] cityNames = { "Abidjan, Côte d'Ivoire (Ivory Coast)", "Abu Dhabi, United Arab Emirates",
            "Abuja, Nigeria", "Acapulco, Guerrero, Mexico", "Accra, Ghana", "Adak, Alaska(AK), USA",
            "Adamstown, Pitcairn Islands", "Addis Ababa, Ethiopia", "Adelaide, South Australia(SA), Australia",
            "Aden, Yemen", "Agra, Uttar Pradesh, India", "Aguascalientes, Mexico", "Ahmedgarh, Punjab, India",
            "Aktobe, Kazakhstan", "Albuquerque, New Mexico(NM), USA", "Alert, Nunavut(NU), Canada", "Algiers, Algeria",
            "Alice Springs, Northern Territory(NT), Australia", "Almaty, Kazakhstan", "Alofi, Niue", "Amman, Jordan",
            "Amsterdam Island, French Southern Territories(Île Amsterdam)", "Amsterdam, Netherlands",
            "Anadyr, Chukotka Autonomous Okrug, Russia", "Anchorage, Alaska(AK), USA", "Andorra la Vella, Andorra",
            "Ankara, Turkey", "Antananarivo, Madagascar", "Apia, Samoa", "Ashgabat, Turkmenistan", "Asmara, Eritrea",
            "Asunción, Paraguay", "Athens, Greece", "Atlanta, Georgia(GA), USA", "Auckland, New Zealand",
            "Augusta, Maine(ME), USA", "Austin, Texas(TX), USA", "Baghdad, Iraq", "Baker Island",
            "Baker Lake, Nunavut(NU), Canada", "Baku, Azerbaijan",
            "Balikpapan, Balikpapan City, East Kalimantan, Indonesia", "Baltimore, Maryland(MD), USA", "Bamako, Mali",
            "Bandar Seri Begawan, Brunei", "Bandung, Bandung City, West Java, Indonesia", "Bangkok, Thailand",
            "Bangui, Central African Republic", "Banjul, The Gambia", "Barcelona, Spain", "Basse Terre, Guadeloupe",
            "Basseterre, Saint Kitts and Nevis", "Beijing, China", "Beirut, Lebanon",
            "Belém - State of Pará, Brazil", "Belfast, UK", "Belgrade, Serbia", "Belmopan, Belize",
            "Belushya Guba, Russia", "Bengaluru, Karnataka, India", "Berlin, Germany", "Bern, Switzerland",
            "Bhubaneswar, Odisha, India", "Billings, Montana(MT), USA", "Bishkek, Kyrgyzstan",
            "Bismarck, North Dakota(ND), USA", "Bissau, Guinea-Bissau", "Blanc-Sablon, Quebec, Canada",
            "Bogota, Colombia", "Boise, Idaho(ID), USA", "Boston, Massachusetts(MA), USA",
            "Brasilia - Federal District, Brazil", "Bratislava, Slovakia", "Bridgetown, Barbados",
            "Brisbane, Queensland(QLD), Australia", "Brussels, Belgium", "Bucharest, Romania", "Budapest, Hungary",
            "Buenos Aires, Argentina", "Bujumbura, Burundi", "Cairns, Queensland(QLD), Australia", "Cairo, Egypt",
            "Calgary, Alberta(AB), Canada", "Canberra, Australian Capital Territory(ACT), Australia",
            "Cancún, Quintana Roo, Mexico", "Cape Town, South Africa", "Caracas, Capital District, Venezuela",
            "Cardiff, UK", "Casablanca, Morocco", "Castries, Saint Lucia", "Cayenne, French Guiana",
            "Charleston, West Virginia(WV), USA", "Chatanga, Krasnoyarsk Krai, Russia", "Chatham Islands, New Zealand",
            "Chelyabinsk, Chelyabinsk Oblast, Russia", "Chengguan, Lhasa, Tibet, China", "Chennai, Tamil Nadu, India",
            "Cheyenne, Wyoming(WY), USA", "Chibougamau, Quebec(QC), Canada", "Chicago, Illinois(IL), USA",
            "Chisinau, Moldova", "Chita, Zabaykalsky Krai, Russia", "Chongqing, China", "Colombo, Sri Lanka",
            "Columbia, South Carolina(SC), USA", "Columbus, Ohio(OH), USA", "Concord, New Hampshire(NH), USA",
            "Copenhagen, Denmark", "Coral Harbour, Nunavut(NU), Canada", "Córdoba, Cordoba, Argentina",
            "Dakar, Senegal", "Dallas, Texas(TX), USA", "Damascus, Syria", "Danmark Havn", "Dar es Salaam, Tanzania",
            "Darwin, Northern Territory(NT), Australia", "Delap-Uliga-Djarrit, Majuro Atoll, RMI", "Delhi, India",
            "Denpasar, Denpasar City, Bali, Indonesia", "Denver, Colorado(CO), USA", "Des Moines, Iowa(IA), USA",
            "Detroit, Michigan(MI), USA", "Dhaka, Bangladesh", "Diego Garcia", "Dili, Timor-Leste", "Djibouti",
            "Dnipro, Dnipropetrovsk Oblast, Ukraine", "Dodoma, Tanzania", "Doha, Qatar", "Douglas, Isle of Man",
            "Dover, Delaware(DE), USA", "Dubai - United Arab Emirates", "Dublin, County Dublin, Ireland",
            "Dushanbe, Tajikistan", "Easter Island", "Edinburgh, UK", "Edmonton, Alberta(AB), Canada",
            "Eucla, Western Australia(WA), Australia", "Eureka, Nunavut(NU), Canada", "Fairbanks, Alaska(AK), USA",
            "Fakaofo", "Fortaleza - Zone , Fortaleza - State of Ceará, Brazil", "Fort-de-France Bay, Martinique",
            "Frankfurt, Germany", "Freetown, Sierra Leone", "Funafuti", "Gaborone, Botswana",
            "Galápagos Islands, Ecuador", "Geneva, Switzerland", "George Town, Cayman Islands",
            "Georgetown, Guyana", "Gibraltar", "Gitega, Burundi", "Glasgow, UK", "Grise Fiord, Nunavut(NU), Canada",
            "Guadalajara, Jalisco, Mexico", "Guatemala City, Guatemala", "Guayaquil, Ecuador", "Guinea",
            "Hagåtña, Guam", "Halifax Regional Municipality, Nova Scotia(NS), Canada", "Hamilton, Bermuda",
            "Hanoi, Hoàn Kiếm, Hanoi, Vietnam", "Happy Valley-Goose Bay, Newfoundland and Labrador(NL), Canada",
            "Harare, Zimbabwe", "Hartford, Connecticut(CT), USA", "Havana, Cuba", "Helsinki, Finland",
            "Hermosillo, Sonora, Mexico", "Heroica Veracruz, Ver., Mexico", "Ho Chi Minh City, Vietnam",
            "Hobart, Tasmania(TAS), Australia", "Hong Kong", "Honiara, Solomon Islands", "Honolulu, Hawaii(HI), USA",
            "Houston, Texas(TX), USA", "Indianapolis, Indiana(IN), USA", "Indore, Madhya Pradesh, India",
            "Inuvik, Northwest Territories(NT), Canada", "Iran", "Irkutsk, Irkutsk Oblast, Russia",
            "Islamabad, Pakistan", "İstanbul, Turkey", "Ittoqqortoormiit, Greenland",
            "Izhevsk, Udmurt Republic, Russia", "Jackson, Mississippi(MS), USA", "Jakarta, Indonesia",
            "Jamestown, Saint Helena, Ascension and Tristan da Cunha", "Jayapura, Jayapura City, Papua, Indonesia",
            "Jerusalem, Israel", "Johannesburg, South Africa", "Juba, South Sudan", "Juneau, Alaska(AK), USA",
            "Kabul, Afghanistan", "Kaliningrad, Kaliningrad Oblast, Russia", "Kampala, Uganda",
            "Kangerlussuaq, Greenland", "Kansas City, Missouri(MO), USA", "Karachi, Pakistan", "Kathmandu, Nepal",
            "Kazan, Tatarstan, Russia", "Kemi, Finland", "Khartoum, Sudan", "Khovd, Mongolia", "Kigali, Rwanda",
            "King Edward Point, South Georgia and the South Sandwich Islands", "Kingston, Jamaica",
            "Kingstown, Saint Vincent and the Grenadines", "Kinshasa, Democratic Republic of the Congo", "Kiritimati",
            "Knoxville, Tennessee(TN), USA", "Kobe, Hyogo, Japan", "Kolkata, West Bengal, India",
            "Komsomolsk-on-Amur, Khabarovsk Krai, Russia", "Krasnoyarsk, Krasnoyarsk Krai, Russia",
            "Kuala Lumpur, Federal Territory of Kuala Lumpur, Malaysia", "Kuujjuaq, Quebec(QC), Canada",
            "Kuwait City, Kuwait", "Kyiv, Kyiv city, Ukraine", "Kyoto, Japan", "La Paz, Bolivia", "Laayoune",
            "Lagos, Nigeria", "Lahore, Pakistan", "Las Vegas, Nevada, USA", "Libreville, Gabon", "Lilongwe, Malawi",
            "Lima, Peru", "Lincoln, Nebraska(NE), USA", "Lisbon, Portugal", "Little Rock, Arkansas(AR), USA",
            "Ljubljana, Slovenia", "Lome, Togo", "London, UK", "Longyearbyen, Svalbard, Norway",
            "Los Angeles, California(CA), USA", "Louisville, Kentucky(KY), USA", "Luanda, Angola",
            "Lubumbashi, Democratic Republic of the Congo", "Ludhiana, Punjab, India", "Lusaka, Zambia", "Luxembourg",
            "Madison, Wisconsin(WI), USA", "Madrid, Spain", "Madurai, Tamil Nadu, India",
            "Magadan, Magadan Oblast, Russia", "Makassar, Makassar City, South Sulawesi, Indonesia",
            "Malabo, Equatorial Guinea", "Malé, Maldives", "Manado, Manado City, North Sulawesi, Indonesia",
            "Managua, Nicaragua", "Manama, Bahrain", "Manaus, State of Amazonas, Brazil",
            "Manila, Metro Manila, Philippines", "Manokwari, Manokwari Regency, West Papua, Indonesia",
            "Maputo, Mozambique", "Marion Island(Prince Edward Islands), South Africa",
            "Mary's Harbour, Newfoundland and Labrador(NL), Canada", "Maseru, Lesotho",
            "Mazatlán, Sinaloa, Mexico", "Mbabane, Eswatini", "Mecca Saudi Arabia", "Medina Saudi Arabia",
            "Melbourne, Victoria(VIC), Australia", "Mexicali, Baja California, Mexico",
            "Mexico City, Ciudad de México (CDMX), Mexico", "Miami, Florida(FL), USA", "Midland, Texas(TX), USA",
            "Midway, US Minor Outlying Islands", "Milan, Metropolitan City of Milan, Italy",
            "Milwaukee, Wisconsin(WI), USA", "Minneapolis, Minnesota(MN), USA", "Minsk, Belarus", "Mogadishu, Somalia",
            "Monaco", "Monrovia, Liberia", "Montevideo, Montevideo Department, Uruguay", "Montgomery, Alabama(AL), USA",
            "Montpelier, Vermont(VT), USA", "Montreal, Quebec(QC), Canada", "Moroni, Comoros", "Moscow, Russia",
            "Mumbai, Maharashtra, India", "Murmansk, Murmansk Oblast, Russia", "Muscat, Oman", "Nagoya, Aichi, Japan",
            "Nairobi, Kenya", "Nashville, Tennessee(TN), USA", "Nassau, The Bahamas", "Naypyitaw, Myanmar(Burma)",
            "N'Djamena, Chad", "New Delhi, Delhi, India", "New Orleans, Louisiana(LA), USA",
            "New York, New York(NY), USA", "Newark, New Jersey(NJ), USA", "Ngerulmud, Melekeok, Palau", "Niamey, Niger",
            "Nicosia, Cyprus", "Norilsk, Krasnoyarsk Krai, Russia", "Nouakchott, Mauritania",
            "Novosibirsk, Novosibirsk Oblast, Russia", "Nuku'alofa, Tonga", "Nur-Sultan, Kazakhstan", "Nuuk, Greenland",
            "Odesa, Odessa Oblast, Ukraine", "Oklahoma City, Oklahoma(OK), USA", "Omsk, Omsk Oblast, Russia",
            "Orlando, Florida(FL), USA", "Osaka, Japan", "Oslo, Norway", "Ottawa, Ontario(ON), Canada",
            "Ouagadougou, Burkina Faso", "Palikir, Pohnpei, Federated States of Micronesia", "Palma, Spain", "Panama",
            "Pape'ete, French Polynesia", "Paramaribo, Suriname", "Paris, France", "Patna, Bihar, India",
            "Pensacola, Florida(FL), USA", "Perm, Perm Krai, Russia", "Perth, Western Australia(WA), Australia",
            "Petropavlovsk-Kamchatskiy, Kamchatka Krai, Russia", "Pevek, Chukotka Autonomous Okrug, Russia",
            "Philadelphia, Pennsylvania(PA), USA", "Phnom Penh, Cambodia", "Phoenix, Arizona(AZ), USA",
            "Podgorica, Montenegro", "Pond Inlet, Nunavut(NU), Canada", "Ponta Delgada, Portugal",
            "Pontianak, West Kalimantan, Indonesia", "Port Louis, Mauritius", "Port Moresby, Papua New Guinea",
            "Port of Spain, Trinidad and Tobago", "Port Vila, Vanuatu", "Port-au-Prince, Haiti",
            "Port-aux-Français, French Southern and Antarctic Lands", "Portland, Oregon(OR), USA",
            "Porto-Novo, Benin", "Prague, Czechia", "Praia, Cape Verde", "Pretoria, South Africa", "Prishtina",
            "Providence, Rhode Island(RI), USA", "Pune, Maharashtra, India", "Punta Arenas, Chile",
            "Pyongyang, North Korea", "Qaanaaq, Greenland", "Quebec City, Quebec(QC), Canada", "Quito, Ecuador",
            "Rabat, Morocco", "Raleigh, North Carolina(NC), USA", "Rapid City, South Dakota(SD), USA", "Rarotonga",
            "Recife - State of Pernambuco, Brazil", "Regina, Saskatchewan(SK), Canada", "Republic of the Congo",
            "Resolute, Nunavut(NU), Canada", "Reykjavík, Iceland", "Richmond, Virginia(VA), USA",
            "Riga, Rīgas pilsēta, Latvia", "Rio Branco - State of Acre, Brazil",
            "Rio de Janeiro, State of Rio de Janeiro, Brazil", "Riyadh Saudi Arabia",
            "Rome, Metropolitan City of Rome, Italy", "Roseau, Dominica", "Rovaniemi, Finland",
            "Sacramento, California(CA), USA", "Saint George's, Grenada", "Saint John, New Brunswick(NB), Canada",
            "Saint John's, Antigua and Barbuda", "Saint Paul, Minnesota(MN), USA", "Saint Petersburg, Russia",
            "Saint-Denis, Réunion (French)", "Salem, Oregon(OR), USA", "Salt Lake City, Utah(UT), USA",
            "Salvador - State of Bahia, Brazil", "Samara, Samara Oblast, Russia", "San Diego, California(CA), USA",
            "San Francisco, California(CA), USA", "San José Province, San José, Costa Rica",
            "San Jose, California(CA), USA", "San Juan, Puerto Rico", "San Marino", "San Salvador, El Salvador",
            "Sana'a, Yemen", "Santiago, Chile", "Santo Domingo, Dominican Republic",
            "São Paulo, State of São Paulo, Brazil", "São Tomé and Príncipe", "Sapporo, Hokkaido, Japan",
            "Sarajevo, Bosnia and Herzegovina", "Seattle, Washington(WA), USA", "Seoul, South Korea", "Shanghai, China",
            "Shenzhen, Guangdong, China", "Singapore", "Sioux Falls, South Dakot(SD), USA", "Skopje, North Macedonia",
            "Sofia, Bulgaria", "Srednekolymsk, Sakha Republic, Russia", "Sri Jayawardenepura Kotte, Sri Lanka",
            "St. John's, Newfoundland and Labrador(NL), Canada", "St. Louis, Missouri(MO), USA",
            "Stanley, Falkland Islands(Islas Malvinas)", "Stockholm, Sweden", "Sucre, Bolivia",
            "Surabaya, Surabaya City, East Java, Indonesia", "Surat, Gujarat, India", "Suva, Fiji",
            "Suzhou, Jiangsu, China", "Sydney, New South Wales(NSW), Australia", "Taipei, Taiwan",
            "Tallinn, Harju County, Estonia", "Tarawa", "Tashkent, Uzbekistan", "Tbilisi, Georgia",
            "Tegucigalpa, Honduras", "Tel Aviv-Yafo, Israel", "Thimphu, Bhutan", "Thiruvananthapuram, Kerala, India",
            "Thule Air Base, Greenland", "Tijuana, Baja California, Mexico", "Tiksi, Sakha Republic, Russia",
            "Timbuktu, Mali", "Tirana, Albania", "Tokyo, Japan", "Topeka, Kansas(KS), USA",
            "Toronto, Ontario(ON), Canada", "Tórshavn, Faroe Islands", "Tripoli, Libya", "Tromsø, Norway",
            "Tunisia", "Ufa, Republic of Bashkortostan, Russia", "Ulaanbaatar, Mongolia", "Unalaska, Alaska(AK), USA",
            "Uralsk, Kazakhstan", "Urumqi, Xinjiang, China", "Vaduz, Liechtenstein", "Valletta, Malta",
            "Vancouver, British Columbi(BC), Canada", "Varanasi, Uttar Pradesh, India", "Vatican City",
            "Veliky Novgorod, Novgorod Oblast, Russia", "Verkhoyansk, Sakha Republic, Russia", "Victoria, Seychelles",
            "Vienna, Austria", "Vientiane, Laos", "Vilnius, Lithuania", "Vladivostok, Primorsky Krai, Russia",
            "Wake Island", "Warsaw, Poland", "Washington DC, District of Columbia(DC), USA", "Wellington, New Zealand",
            "Whitehorse, Yukon(YT), Canada", "Windhoek, Namibia", "Winnipeg, Manitoba(MB), Canada",
            "Yakutsk, Sakha Republic, Russia", "Yamoussoukro, Côte d'Ivoire  (Ivory Coast)",
            "Yangon, Myanmar(Burma)", "Yaounde, Cameroon", "Yaren, Nauru", "Yekaterinburg, Sverdlovsk Oblast, Russia",
            "Yellowknife, Northwest Territories(NT), Canada", "Yerevan, Armenia", "Yokohama, Kanagawa, Japan",
            "Yuzhno-Sakhalinsk, Sakhalin Oblast, Russia", "Zagreb, Croatia", "Zürich, Switzerland" };
    /**
     * Offsets written as sign, hours, colon and two-digit minutes. Each is appended to "GMT" to
     * make a custom TimeZone ID such as "GMT+5:30" (5 hours 30 minutes ahead of GMT) or
     * "GMT-3:30". These are fixed offsets, so daylight saving never shifts the times shown.
     */
    public String[] gmtOffsets = { "+0:00", "+4:00", "+1:00", "-6:00", "+0:00", "-10:00", "-8:00", "+3:00", "+10:30", "+3:00",
            "+5:30", "-6:00", "+5:30", "+5:00", "-7:00", "-5:00", "+1:00", "+9:30", "+6:00", "-11:00", "+2:00", "+5:00",
            "+1:00", "+12:00", "-9:00", "+1:00", "+3:00", "+3:00", "+14:00", "+5:00", "+3:00", "-3:00", "+2:00",
            "-5:00", "+13:00", "-5:00", "-6:00", "+3:00", "-12:00", "-6:00", "+4:00", "+8:00", "-5:00", "+0:00",
            "+8:00", "+7:00", "+7:00", "+1:00", "+0:00", "+1:00", "-4:00", "-4:00", "+8:00", "+2:00", "-3:00", "+0:00",
            "+1:00", "-6:00", "+3:00", "+5:30", "+1:00", "+1:00", "+5:30", "-7:00", "+6:00", "-6:00", "+0:00", "-4:00",
            "-5:00", "-7:00", "-5:00", "-3:00", "+1:00", "-4:00", "+10:00", "+1:00", "+2:00", "+1:00", "-3:00", "+2:00",
            "+10:00", "+2:00", "-7:00", "+11:00", "-5:00", "+2:00", "-4:00", "+0:00", "+1:00", "-4:00", "-3:00",
            "-5:00", "+7:00", "+13:45", "+5:00", "+8:00", "+5:30", "-7:00", "-5:00", "-6:00", "+2:00", "+9:00", "+8:00",
            "+5:30", "-5:00", "-5:00", "-5:00", "+1:00", "-5:00", "-3:00", "+0:00", "-6:00", "+2:00", "+0:00", "+3:00",
            "+9:30", "+12:00", "+5:30", "+8:00", "-7:00", "-6:00", "-5:00", "+6:00", "+6:00", "+9:00", "+3:00", "+2:00",
            "+3:00", "+3:00", "+0:00", "-5:00", "+4:00", "+0:00", "+5:00", "-5:00", "+0:00", "-7:00", "+8:45", "-6:00",
            "-9:00", "+13:00", "-3:00", "-4:00", "+1:00", "+0:00", "+12:00", "+2:00", "-6:00", "+1:00", "-5:00",
            "-4:00", "+1:00", "+2:00", "+0:00", "-5:00", "-6:00", "-6:00", "-5:00", "+0:00", "+10:00", "-4:00", "-4:00",
            "+7:00", "-4:00", "+2:00", "-5:00", "-5:00", "+2:00", "-7:00", "-6:00", "+7:00", "+11:00", "+8:00",
            "+11:00", "-10:00", "-6:00", "-5:00", "+5:30", "-7:00", "+3:30", "+8:00", "+5:00", "+3:00", "-1:00",
            "+4:00", "-6:00", "+7:00", "+0:00", "+9:00", "+2:00", "+2:00", "+3:00", "-9:00", "+4:30", "+2:00", "+3:00",
            "-3:00", "-6:00", "+5:00", "+5:45", "+3:00", "+2:00", "+2:00", "+7:00", "+2:00", "-2:00", "-5:00", "-4:00",
            "+1:00", "+14:00", "-5:00", "+9:00", "+5:30", "+10:00", "+7:00", "+8:00", "-5:00", "+3:00", "+2:00",
            "+9:00", "-4:00", "+1:00", "+1:00", "+5:00", "-8:00", "+1:00", "+2:00", "-5:00", "-6:00", "+0:00", "-6:00",
            "+1:00", "+0:00", "+0:00", "+1:00", "-8:00", "-5:00", "+1:00", "+2:00", "+5:30", "+2:00", "+1:00", "-6:00",
            "+1:00", "+5:30", "+11:00", "+8:00", "+1:00", "+5:00", "+8:00", "-6:00", "+3:00", "-4:00", "+8:00", "+9:00",
            "+2:00", "+3:00", "-3:30", "+2:00", "-7:00", "+2:00", "+3:00", "+3:00", "+11:00", "-8:00", "-6:00", "-5:00",
            "-6:00", "-11:00", "+1:00", "-6:00", "-6:00", "+3:00", "+3:00", "+1:00", "+0:00", "-3:00", "-6:00", "-5:00",
            "-5:00", "+3:00", "+3:00", "+5:30", "+3:00", "+4:00", "+9:00", "+3:00", "-6:00", "-5:00", "+6:30", "+1:00",
            "+5:30", "-6:00", "-5:00", "-5:00", "+9:00", "+1:00", "+2:00", "+7:00", "+0:00", "+7:00", "+13:00", "+6:00",
            "-3:00", "+2:00", "-6:00", "+6:00", "-5:00", "+9:00", "+1:00", "-5:00", "+0:00", "+11:00", "+1:00", "-5:00",
            "-10:00", "-3:00", "+1:00", "+5:30", "-6:00", "+5:00", "+8:00", "+12:00", "+12:00", "-5:00", "+7:00",
            "-7:00", "+1:00", "-5:00", "-1:00", "+7:00", "+4:00", "+10:00", "-4:00", "+11:00", "-5:00", "+5:00",
            "-8:00", "+1:00", "+1:00", "-1:00", "+2:00", "+1:00", "-5:00", "+5:30", "-3:00", "+9:00", "-3:00", "-5:00",
            "-5:00", "+1:00", "-5:00", "-7:00", "-10:00", "-3:00", "-6:00", "+1:00", "-6:00", "+0:00", "-5:00", "+2:00",
            "-5:00", "-3:00", "+3:00", "+1:00", "-4:00", "+2:00", "-8:00", "-4:00", "-4:00", "-4:00", "-6:00", "+3:00",
            "+4:00", "-8:00", "-7:00", "-3:00", "+4:00", "-8:00", "-8:00", "-6:00", "-8:00", "-4:00", "+1:00", "-6:00",
            "+3:00", "-3:00", "-4:00", "-3:00", "+0:00", "+9:00", "+1:00", "-8:00", "+9:00", "+8:00", "+8:00", "+8:00",
            "-6:00", "+1:00", "+2:00", "+11:00", "+5:30", "-3:30", "-6:00", "-3:00", "+1:00", "-4:00", "+7:00", "+5:30",
            "+13:00", "+8:00", "+11:00", "+8:00", "+2:00", "+12:00", "+5:00", "+4:00", "-6:00", "+2:00", "+6:00",
            "+5:30", "-4:00", "-8:00", "+9:00", "+0:00", "+1:00", "+9:00", "-6:00", "-5:00", "+0:00", "+2:00", "+1:00",
            "+1:00", "+5:00", "+8:00", "-9:00", "+5:00", "+8:00", "+1:00", "+1:00", "-8:00", "+5:30", "+1:00", "+3:00",
            "+10:00", "+4:00", "+1:00", "+7:00", "+2:00", "+10:00", "+12:00", "+1:00", "-5:00", "+13:00", "-8:00",
            "+2:00", "-6:00", "+9:00", "+0:00", "+6:30", "+1:00", "+12:00", "+5:00", "-7:00", "+4:00", "+9:00",
            "+11:00", "+1:00", "+1:00" };

    /**
     * Ordered indices into cityNames and gmtOffsets; list order is display order. Edits made in
     * edit mode act on this list and last only until Done saves or Cancel reloads it.
     */
    public ArrayList<Integer> selectedZones;

    /**
     * A list view of cityNames, made in onCreate.
     */
    public List<String> zoneNames;




    /**
     * Shows one row per entry in selectedZones, then one action row. All of its methods read the
     * outer activity's fields directly, so changes to selectedZones or editMode take effect after
     * the next notifyDataSetChanged.
     */
    public final class CityListAdapter extends RecyclerView.Adapter {
        /**
         * Gives holders and listeners that get the adapter a way to reach the activity.
         */
        public MainWorldclock worldclock = MainWorldclock.this;


        @Override
        public int getItemCount() {
            // One extra row for the add/edit buttons.
            return selectedZones.size() + 1;
        }

        /**
         * Only the position one past the last zone is the action row. With four zones, positions 0
         * to 3 return CITY_VIEW_TYPE and position 4 returns ACTION_VIEW_TYPE.
         */
        @Override
        public int getItemViewType(int position) {

            if (position == selectedZones.size()) {
                return ActionViewHolder.ACTION_VIEW_TYPE;
            }
            return CityViewHolder.CITY_VIEW_TYPE;
        }

        /**
         * Picks the layout by view type: the card layout for a zone row, the button layout for the
         * action row. The inflater uses the activity as Context, and attachToRoot is false because
         * the RecyclerView adds the view itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);

            if (viewType == CityViewHolder.CITY_VIEW_TYPE) {
                final View rowView = inflater.inflate(R.layout.ccard,
                        parent, false);

                return new CityViewHolder(rowView);
            }
            final View rowView = inflater.inflate(R.layout.ccard1,
                    parent, false);
            return new ActionViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            //The last position holds the ActionViewHolder, which needs no binding.
            if (position != selectedZones.size()) {
                //Bind the selected time zone information to the viewholder.
                CityViewHolder cityViewHolder = (CityViewHolder) holder;


                // New formatters are made on each bind, so setting the time zone on one never
                // affects another row. "hh:mm a" gives 12-hour time such as "09:05 PM"; the date
                // looks like "07 Mar 2024, Thursday", with month and day names in the device's
                // default locale.
                DateFormat df = new SimpleDateFormat("hh:mm a");
                DateFormat dt = new SimpleDateFormat("dd MMM yyyy, EEEE");


                // Both formatters get the same zone, built from the row's offset. For index i with
                // gmtOffsets[i] = "+5:45" the ID is "GMT+5:45", so 12:00 GMT formats as 05:45 PM.
                df.setTimeZone(TimeZone.getTimeZone("GMT"+gmtOffsets[selectedZones.get(position)]));
                dt.setTimeZone(TimeZone.getTimeZone("GMT"+gmtOffsets[selectedZones.get(position)]));

                // The shared calendar is moved to the current time on each bind, so every row
                // shows now shifted by its own offset.
                calendar.setTimeInMillis(System.currentTimeMillis());
                String time = df.format(calendar.getTime());
                String dated = dt.format(calendar.getTime());

                // The label uses the same index as the offset, which is why the two arrays must
                // stay in the same order.
                cityViewHolder.locationText.setText(cityNames[selectedZones.get(position)]);
                cityViewHolder.timeText.setText(time);
                cityViewHolder.dateText.setText(dated);
                // Shows the offset string itself, prefixed with "GMT", not the formatted zone
                // name.
                cityViewHolder.gmtText.setText("GMT"+gmtOffsets[selectedZones.get(position)]);

                    // Set on every bind in both directions, because holders are recycled and a
                    // holder last bound in edit mode would otherwise keep a visible button.
                    cityViewHolder.removeButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    // Checked on every bind, so a holder created while editMode was true gets its
                    // long-click listener once edit mode ends. One bound outside edit mode keeps
                    // its listener while editing.
                    if(!editMode)
                    {
                        cityViewHolder.rowView.setOnLongClickListener(new ItemLongClickListener(cityViewHolder));

                    }

            }
        }



        /**
         * The last row holds the add and edit buttons; it has no per-position data, so
         * onBindViewHolder leaves it alone.
         */
        public final class ActionViewHolder extends RecyclerView.ViewHolder {
            public Button addButton;
            public Button editButton;
            /**
             * Lets the click listeners, which receive this holder, reach the adapter and through
             * it the activity.
             */
            public CityListAdapter cityListAdapter = CityListAdapter.this;
            /**
             * Must differ from CITY_VIEW_TYPE, since getItemViewType and onCreateViewHolder tell
             * the two row kinds apart by this number.
             */
            static final int ACTION_VIEW_TYPE = 0;

            public ActionViewHolder(View v) {
                super(v);

                addButton =  v.findViewById(R.id.keyButtonAd);
                editButton =  v.findViewById(R.id.keyButtonEd);

                // Both buttons share one listener class, constructed with this holder and told
                // apart only by the integer 0 for add and 1 for edit.
                addButton.setOnClickListener(new PickerClickListener(this,0));
                editButton.setOnClickListener(new PickerClickListener(this,1));
            }


        }

        /**
         * One zone row. Its views are looked up once when the holder is made and then refilled by
         * onBindViewHolder each time the holder is reused.
         */
        public final class CityViewHolder extends RecyclerView.ViewHolder  {

            static final int CITY_VIEW_TYPE = 1;

            public TextView locationText;
            public TextView timeText;
            public TextView dateText;
            public TextView gmtText;
            /**
             * Declared as a TextView, so whatever view has the Xbtn id works as the remove
             * control; its visibility follows editMode.
             */
            public TextView removeButton;
            /**
             * The view with id "view" inside the card, not the holder's root itemView; the
             * long-click listener is set on this view.
             */
            public View rowView;
            /**
             * Lets the remove and long-click listeners, which are given this holder, reach the
             * adapter and the activity's selectedZones and editMode.
             */
            public CityListAdapter cityListAdapter = CityListAdapter.this;


            public CityViewHolder(View v) {
                super(v);
                locationText =  v.findViewById(R.id.tttlocation);
                gmtText =  v.findViewById(R.id.tttgmt);
                timeText =  v.findViewById(R.id.ttmmm);
                dateText = v.findViewById(R.id.ttddd);
                rowView = v.findViewById(R.id.view);
                removeButton =  v.findViewById(R.id.Xbtn);
                // Set once when the holder is created, not on each bind, so the same listener
                // stays on the holder as it is reused for different positions.
                removeButton.setOnClickListener(new RemoveCityClickListener(4,this));

            }

        }

    }


}
