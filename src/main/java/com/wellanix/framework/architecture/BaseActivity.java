package com.wellanix.framework.architecture;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the framework's screens; each screen sets its own content view from its binding.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
