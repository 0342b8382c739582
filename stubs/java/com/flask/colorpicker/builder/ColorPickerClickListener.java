// Stand-in for the colour picker com.flask.colorpicker, which no registry serves: the colour
// picker dialog's positive button, told the colour picked.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
