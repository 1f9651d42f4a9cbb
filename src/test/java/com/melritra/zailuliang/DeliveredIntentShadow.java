package com.melritra.zailuliang;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Part of the test host (robolectric.properties names it): an activity is started as Android starts it, with the
 * intent parcelled to the system when startActivity is called. The started screen gets copies of the extras, taken
 * at that moment, not the caller's objects (which the caller may change or empty right after).
 */
@Implements(Instrumentation.class)
public class DeliveredIntentShadow extends ShadowInstrumentation {

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, delivered(intent), requestCode, options);
    }

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            String target, Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, delivered(intent), requestCode, options);
    }

    /** The intent as the system hands it on: written to a parcel and read back. */
    static Intent delivered(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(DeliveredIntentShadow.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }
}
