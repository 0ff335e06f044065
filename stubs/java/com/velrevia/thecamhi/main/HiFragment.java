/*
 * Stand-in for the CamHi demo app's HiFragment (package renamed to com.velrevia by the app): the
 * base of its fragments.
 */
package com.velrevia.thecamhi.main;

import android.support.v4.app.Fragment;

public class HiFragment extends Fragment {
}
