/*
 * An activity base that adds nothing and only forwards onCreate to the platform.
 */
package com.sw.easydrive.ui;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
