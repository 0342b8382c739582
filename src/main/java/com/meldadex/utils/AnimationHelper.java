/*
 * Gathers view and window animation helpers: static methods start endlessly looping scale,
 * translate and alpha animations or attach transitions to a fragment or window, and an inner
 * helper shows or hides one view with a circular clip. getInstance and getRevealAnimationInstance
 * each build one object on first call and return it afterwards. The reveal helper is shared, so
 * its view, duration and delay stay set between uses, and setMyView must be called before
 * revealing or hiding. On devices below Lollipop the helpers that need circular reveal or
 * transitions skip the animation, and the reveal helper just sets visibility.
 */
package com.meldadex.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.transition.Explode;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import hugo.weaving.DebugLog;

public class AnimationHelper {
    /**
     * One shared reveal helper; settings made by one caller carry over to the next.
     */
    private static RevealAnimationHelper revealAnimationHelper = null;
    private static AnimationHelper animationHelper=null;

    /**
     * Fallback reveal length in milliseconds, used whenever the helper's duration is zero or
     * negative; being public and non-final, changing it affects every later reveal.
     */
    public static int REVEAL_ANIMATION_DURATION=300;

    public static AnimationHelper getInstance(){
       return animationHelper==null?animationHelper=new AnimationHelper():animationHelper;

    }

    public RevealAnimationHelper getRevealAnimationInstance(){
       return revealAnimationHelper==null?revealAnimationHelper=new RevealAnimationHelper():revealAnimationHelper;
    }

    /**
     * Adds or clears FLAG_TRANSLUCENT_STATUS on the activity's window depending on the flag.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setStatusBarTranslucent(AppCompatActivity context, boolean makeTranslucent) {
        if (makeTranslucent) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @DebugLog
    public static void  setupWindowAnimations(final AppCompatActivity appCompatActivity) {
    }

    @DebugLog
    public static void  setupWindowAnimations(Fragment fragment) {
        // initialization of a scene
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            // A separate Explode instance is built for enter and for exit, and likewise two
            // details transitions below, so no transition object is shared between two fragment
            // properties.
            Transition transition = new Explode();
            fragment.setEnterTransition(transition);
            transition = new Explode();
            fragment.setExitTransition(transition);
            // initialization of a shared transition animation
            transition = new TransitionHelper().getDetailsTransitionInstance();
            fragment.setSharedElementEnterTransition(transition);
            transition = new TransitionHelper().getDetailsTransitionInstance();
            fragment.setSharedElementReturnTransition(transition);

            Log.d("MATERIAL", "Entered function setUpWindowAnimations() from Language selection screen");
        }
    }


    @DebugLog
    public static void startScaleAnimation(View view){
        // Scales from 100% to 110% on both axes, pivoting on the top-left corner (absolute 0,0),
        // so the view grows right and down; reversing every 600 ms forever gives a 1.2 s pulse,
        // and the anticipate interpolator dips slightly below 100% before each move.
        Animation scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, 0f, 0f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setInterpolator(new AnticipateInterpolator());
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scaleAnimation);
    }

    @DebugLog
    public static void startTranslationAnimation(View view){
        Animation translationAnimation = new TranslateAnimation(0f,0f,0f,0f);
        // Keeps the view at the end state of each pass instead of snapping back.
        translationAnimation.setFillAfter(true);
        translationAnimation.setDuration(600);
        translationAnimation.setInterpolator(new AnticipateInterpolator());
        translationAnimation.setRepeatCount(Animation.INFINITE);
        translationAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translationAnimation);
    }


    @DebugLog
    public static void startFabBlinkAnimation(FloatingActionButton floatingActionButton){
        // Fades from full to half opacity over 450 ms and back, repeating forever, so one blink
        // cycle lasts 900 ms.
        Animation fadeout = new AlphaAnimation(1f, .5f);
        fadeout.setDuration(450);
        fadeout.setInterpolator(new LinearInterpolator());
        fadeout.setRepeatCount(Animation.INFINITE);
        fadeout.setRepeatMode(Animation.REVERSE);
        floatingActionButton.startAnimation(fadeout);
    }

    /**
     * Inner, non-static class, so it is created through an AnimationHelper instance, as
     * getRevealAnimationInstance does.
     */
    public class RevealAnimationHelper{

        private Context context;
        /**
         * Zero duration means REVEAL_ANIMATION_DURATION is used; zero delay starts at once.
         */
        long duration=0;
        long delay=0;
        View myView;

        public long getDelay() {
            return delay;
        }

        /**
         * Setters return this for chaining, e.g.
         * setMyView(v).setDuration(500).revealInvisibleView().
         */
        public RevealAnimationHelper setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public long getDuration() {
            return duration;
        }

        public RevealAnimationHelper setDuration(long duration) {
            this.duration = duration;
            return this;
        }


        public View getMyView() {
            return myView;
        }

        public RevealAnimationHelper setMyView(View myView) {
            this.myView = myView;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public RevealAnimationHelper setContext(Context context) {
            this.context = context;
            return this;
        }


        public void revealInvisibleView(){

            // Runs for INVISIBLE and GONE views; an already visible view is left alone.
            if(myView.getVisibility()!=View.VISIBLE) {
                int cx = getMyView().getWidth() / 2;
                int cy = getMyView().getHeight() / 2;

                // get the final radius for the clipping circle
                float finalRadius = (float) Math.hypot(cx, cy);

                Animator anim = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    anim = ViewAnimationUtils.createCircularReveal(getMyView(), cx, cy, 0, finalRadius);
                }

                // make the view visible and start the animation
                if (anim != null) {
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Visibility is switched on when the animator starts, after any delay,
                            // so the clipping circle is what the user sees growing.
                            getMyView().setVisibility(View.VISIBLE);
                        }
                    });
                    // With duration left at 0 this uses 300 ms; with 500 set it uses 500 ms.
                    anim.setDuration(getDuration() > 0 ? getDuration() : REVEAL_ANIMATION_DURATION);
                    anim.setStartDelay(getDelay());
                    anim.start();
                } else {
                    // Below Lollipop the view appears at once, ignoring duration and delay.
                    getMyView().setVisibility(View.VISIBLE);
                }
            }
        }

        public void hideVisibleView(){
           // A GONE view also passes this check and ends up INVISIBLE rather than GONE.
           if( myView.getVisibility()!=View.INVISIBLE) {
               int cx = getMyView().getWidth() / 2;
               int cy = getMyView().getHeight() / 2;

               // get the initial radius for the clipping circle
               float initialRadius = (float) Math.hypot(cx, cy);

               Animator anim = null;
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                   anim = ViewAnimationUtils.createCircularReveal(getMyView(), cx, cy, initialRadius, 0);
               }

               // start the animation and make the view invisible when it ends
               if (anim != null) {
                   anim.addListener(new AnimatorListenerAdapter() {
                       @Override
                       public void onAnimationEnd(Animator animation) {
                           super.onAnimationEnd(animation);
                           // Without hiding at the end, the view would be drawn in full again once
                           // the clip animation finishes.
                           getMyView().setVisibility(View.INVISIBLE);
                       }
                   });
                   anim.setDuration(getDuration() > 0 ? getDuration() : REVEAL_ANIMATION_DURATION);
                   anim.setStartDelay(getDelay());
                   anim.start();
               } else {
                   // Below Lollipop the view is hidden at once, ignoring duration and delay.
                   getMyView().setVisibility(View.INVISIBLE);
               }
           }
        }


    }

}
