// Stand-in for the MobFox adapter's MobFoxExtras (ad service): carries nothing.
package com.mobfox.adapter;

import com.google.android.gms.ads.mediation.NetworkExtras;

public class MobFoxExtras implements NetworkExtras {
}
