/*
 * Callbacks that AppLifecycle forwards to registered listeners on resume, activity result and
 * destroy.
 */
package com.taltavik;

public abstract interface AppEventListener
{
    public abstract void onResume();

    public abstract void onActivityResult(int requestCode, int resultCode, Object data);

    public abstract void onDestroy();
}
