/*
 * Builds and shows the app-rating flow from one static entry point. Three layouts are inflated and
 * their animations loaded, then a dialog is shown with the smiley rating layout. Click and rating
 * listeners are wired to move between the popups. State that outlives the call sits in static
 * fields (the dialog, the comment runnable, phase and popupShown), and each call replaces the
 * dialog and runnable. SmileyRatingListener receives both other popups and their animations, so
 * the later popups are driven from the rating choice.
 */
package app.listeners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hsalf.smileyrating.SmileyRating;
import com.alvalia.bdcalendar.R;

import listeners.ActivityClick;

public final class RatePopup {
    /**
     * Replaced on every showRatePopup call; holds the dialog whose content is the rating layout.
     */
    public static AlertDialog ratingDialog;
    /**
     * Posted on the main-thread handler when handAnim ends, and read from this field only at that
     * moment.
     */
    public static androidx.emoji2.text.g_2 commentRunnable;
    public static boolean popupShown = false;
    /**
     * Set to 1 when handAnim ends; this method never sets it back to 0.
     */
    public static int phase = 0;

    public static void showRatePopup(Activity activity, boolean fromclick) {
        //ratePopup1
        final ConstraintLayout ratePopup1 = (ConstraintLayout) activity.getLayoutInflater().inflate(R.layout.rate_popup1, null);
        //ratePopup1 animations
        Animation moveAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.move);
        Animation handAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.hhand);
        Animation hand2Anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.hhand2);
        Animation popupAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.pouupp);
        //animation for ma on the rating popup
        Animation maAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.hhhomem);
        //layouts and buttons
        final LinearLayout notLayout = (LinearLayout) ratePopup1.findViewById(R.id.lllnnot);
        final TextView never = (TextView) ratePopup1.findViewById(R.id.bbbnnn1);
        final TextView maybe = (TextView) ratePopup1.findViewById(R.id.bbbnnn2);
        final TextView onefive = (TextView) ratePopup1.findViewById(R.id.bbbnnn3);
        final TextView commentText = (TextView) ratePopup1.findViewById(R.id.editText);
        final LinearLayout pppup = (LinearLayout) ratePopup1.findViewById(R.id.pppup);
        final ImageView hand = (ImageView) ratePopup1.findViewById(R.id.imhhhhh);
        final ImageView hand2 = (ImageView) ratePopup1.findViewById(R.id.imhhhhh2);
        //handler for commentText(EditText)
        final Handler handler = new Handler(Looper.getMainLooper());
        //animationListener to trigger handAnim when moveAnim ends
        moveAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting moveAnim from its own end callback makes it loop, and each loop also
                // restarts the hand, second-hand and popup animations so they stay in step.
                notLayout.startAnimation(moveAnim);
                hand.startAnimation(handAnim);
                hand2.startAnimation(hand2Anim);
                pppup.startAnimation(popupAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //animationListener to trigger editText_animation when handAnim ends
        final Animation.AnimationListener editText_animation = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                phase = 1;
                // The comment field is cleared first, and commentRunnable is posted 1100 ms later.
                commentText.setText("");
                handler.postDelayed(commentRunnable, 1100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        };
        //runnable for commentText(EditText)
        commentRunnable = new androidx.emoji2.text.g_2(commentText, "Your comment here!", handler, 4);
        // Attached after commentRunnable is assigned; the listener reads that field only when
        // handAnim ends, so the field is already set by then.
        handAnim.setAnimationListener(editText_animation);
        //ratePopup2
        final ConstraintLayout ratePopup2 = (ConstraintLayout) activity.getLayoutInflater().inflate(R.layout.rate_popup2, null);
        //buttons and layouts
        final TextView yes = (TextView) ratePopup2.findViewById(R.id.bbbnnnbk);
        final TextView no = (TextView) ratePopup2.findViewById(R.id.bbbnnnml);
        final TextView later = (TextView) ratePopup2.findViewById(R.id.bbbnnntt);
        final ImageView hand2inside = (ImageView) ratePopup2.findViewById(R.id.imageView20);
        //starting moving hand2
        hand2inside.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.hnmove));
        //rating popup
        final ConstraintLayout rateLayout = (ConstraintLayout) activity.getLayoutInflater().inflate(R.layout.rate_popup0, null);
        //buttons , layouts and SmileyRating
        TextView ok = (TextView) rateLayout.findViewById(R.id.bttnooo);
        TextView cancel = (TextView) rateLayout.findViewById(R.id.bttaaaa);
        final ImageView ma = (ImageView) rateLayout.findViewById(R.id.imageView3);
        SmileyRating smileyRating = (SmileyRating) rateLayout.findViewById(R.id.smile_rating);
        //alert dialog which shows the rate popup
        AlertDialog.Builder rateBuilder = new AlertDialog.Builder(activity);
        Button rateView = new Button(activity);
        AlertController.AlertParams rateParams = rateBuilder.a;
        rateParams.q = rateView;
        rateParams.m = true;
        ratingDialog = rateBuilder.a();
        //setting smileyRating texts(titles for each smiley)
        smileyRating.setTitle(SmileyRating.Type.TERRIBLE, "Terrible");
        smileyRating.setTitle(SmileyRating.Type.BAD, "Bad");
        smileyRating.setTitle(SmileyRating.Type.OKAY, "Imperfect");
        smileyRating.setTitle(SmileyRating.Type.GOOD, "Average");
        smileyRating.setTitle(SmileyRating.Type.GREAT, "Great");
        //showing rating dialog
        ratingDialog.show();
        //starting to move ma
        ma.startAnimation(maAnim);
        //setting custom popup view
        ratingDialog.setContentView(rateLayout);
        //shared listener for popup 1 and its first button
        ActivityClick close = new ActivityClick(5, activity);
        ratePopup1.setOnClickListener(close);
        never.setOnClickListener(close);
        //handling clicks on "maybe later" on popup 1
        maybe.setOnClickListener(new RatePopupClick(fromclick, activity, 0));
        onefive.setOnClickListener(new PopupActionClick(ma, maAnim, rateLayout, 0));
        yes.setOnClickListener(new PopupActionClick(ma, maAnim, rateLayout, 1));

        // Entries 1 to 3 are labels for the three lowest smileys, handed together with the
        // SmileyRating view to the id 2 PopupActionClick used by both no and the popup 2
        // background.
        String[] smileys = {"", "\uD83D\uDE20 Terrible", "\u2639\uFE0F Bad", "\uD83D\uDE10 Imperfect"};
        PopupActionClick rateOkay0 = new PopupActionClick(smileys, smileyRating, activity, 2);
        no.setOnClickListener(rateOkay0);
        ratePopup2.setOnClickListener(rateOkay0);
        //handling clicks on "later" on popup 2
        later.setOnClickListener(new RatePopupClick(fromclick, activity, 1));
        //handling clicks on ok or cancel on rating popup
        //ok
        ok.setOnClickListener(new RatePopupClick(fromclick, activity, 2));
        //cancel
        cancel.setOnClickListener(new RatePopupClick(activity, fromclick));
        // popupShown is reset on each call, after the listeners are attached and the dialog is
        // shown.
        popupShown = false;
        //handling clicking smileyRating on rating popup
        smileyRating.setSmileySelectedListener(new SmileyRatingListener(notLayout, moveAnim, hand, handAnim, hand2, hand2Anim, pppup, popupAnim, ratePopup1, ratePopup2, hand2inside, activity));
    }

}
