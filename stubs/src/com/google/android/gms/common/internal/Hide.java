// Stand-in for the Google SDK's internal marker annotation, which play-services-basement does not ship.
package com.google.android.gms.common.internal;

import java.lang.annotation.Documented;

@Documented
public @interface Hide {
}
