// Stand-in for ImagePicker's IPickerPresenter (com.ypx.imagepicker.presenter), which no registry here serves: the
// app's look and texts for the picker screens, handed to the picker's builder.
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
