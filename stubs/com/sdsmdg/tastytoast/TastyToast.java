// Stand-in for the TastyToast library, which no registry serves: shows the text in a plain Toast
// (length 0 short, 1 long); the type, which only picks the library's styling, is not used.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    /**
     * Returns nothing, unlike the library's makeText, which returns the Toast.
     */
    public static void makeText(Context context, String text, int length, int type) {
        Toast.makeText(context, text, length).show();
    }
}
