/*
 * Holds the display title, icon and intent for one selectable option.
 */
package utils;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropingOption {

    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;

}
