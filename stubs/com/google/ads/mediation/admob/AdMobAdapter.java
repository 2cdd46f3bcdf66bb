// Stand-in for Google's ads SDK, which no registry here serves: names the network whose extras an
// ad request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
