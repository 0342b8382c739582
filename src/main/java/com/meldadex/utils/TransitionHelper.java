package com.meldadex.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.transition.TransitionSet;

/**
 * Builds the shared-element transition of a detail screen: the element moves, resizes and
 * rescales its image together.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TransitionHelper {

    public Transition getDetailsTransitionInstance() {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
        return transitionSet;
    }
}
