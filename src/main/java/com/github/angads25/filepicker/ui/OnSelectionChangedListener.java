/*
 * Callback with no arguments, fired when the set of marked items changes.
 */
package com.github.angads25.filepicker.ui;

public interface OnSelectionChangedListener {
    public void onSelectionChanged();
}
