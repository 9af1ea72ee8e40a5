/*
 * Base for metrics carrying two optional long values, null until assigned.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKMetric

abstract class TwoValueMetric(metricType: SDKMetric.SDKMetricType) : BaseMetric(metricType) {
    var valueFirst: Long? = null
    var valueSecond: Long? = null
}
