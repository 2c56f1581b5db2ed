// Stand-in for the AdMob SDK's InitializationStatus: the (empty) status initialization reports.
package com.google.android.gms.ads.initialization

class InitializationStatus
