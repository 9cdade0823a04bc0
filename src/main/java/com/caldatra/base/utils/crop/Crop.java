package com.caldatra.base.utils.crop;

import android.app.Activity;
import android.content.Intent;

/** Picture picking for the picture tools: the system picker, answered in onActivityResult with REQUEST_PICK. */
public class Crop {
    public static final int REQUEST_PICK = 9162;

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }
}
