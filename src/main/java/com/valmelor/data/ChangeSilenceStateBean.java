/*
 * Serializable holder of one silenceState int, 0 on each new instance.
 */
package com.valmelor.data;

import java.io.Serializable;

public class ChangeSilenceStateBean implements Serializable {

    public int silenceState = 0;
}
