package com.obnotro.app.room.room.main;

import com.obnotro.app.room.room.data.MicroBean;

/** The live room screen as its video views see it: a click on a seat's video. */
public interface ICpView {
    void onMicroItemClick(MicroBean microBean);

    void refreshMicroBeansWhenPk();

    void leaveSeat();

    void cpOpenQuickmatchDialog();

    void startPK();

    void endPK();

    void changeStateToInitialUI();
}
