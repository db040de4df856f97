/*
 * Wraps the fragment's dialogBoxStartForKeyboard call in a Runnable so it can be handed to code
 * that expects one.
 */
package com.example.sina_ghabzak;

class KeyboardDialogStarter implements Runnable {
    final MainActivity.MainFragment fragment;

    KeyboardDialogStarter(MainActivity.MainFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.dialogBoxStartForKeyboard();
    }

}
