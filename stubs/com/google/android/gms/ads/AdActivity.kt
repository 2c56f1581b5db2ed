// Stand-in for the AdMob SDK's AdActivity, the activity full-screen ads show in: named only, never started.
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
