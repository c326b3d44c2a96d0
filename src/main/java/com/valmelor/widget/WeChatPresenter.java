package com.valmelor.widget;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/** The picker look that EditInfoActivity hands to ImagePickerBuilder. */
public class WeChatPresenter implements IPickerPresenter {
}
