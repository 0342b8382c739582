// Stand-in for the colour picker com.flask.colorpicker, which no registry serves: told of each
// colour the user touches in a ColorPickerView.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
