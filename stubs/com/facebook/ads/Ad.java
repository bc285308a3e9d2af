// Stand-in for the Facebook Audience Network SDK's ad type: no ad service is reached from this
// build.
package com.facebook.ads;

public interface Ad {
}
