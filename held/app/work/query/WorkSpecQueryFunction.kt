/*
 * Acts as a single callback whose behaviour is chosen by `preset` when it is built, with `value`
 * reinterpreted per preset. Preset 0 takes a `SQLiteConnection` and returns a list of
 * `LayoutSwitchBottomSheetComposables` built from matching `workspec` rows. Preset 1 ignores its
 * argument and hands back `value`. Preset 2 paints a radial glow on a `DrawScope`, and every other
 * preset paints an eight-slice pie with a rim and a centre dot. Callers must pass the argument
 * type the preset expects, since each branch casts `p1` without checking it first.
 */
package app.work.query

import app.work.db.DBUtil
import app.work.model.BackoffPolicy
import app.work.model.Constraints
import app.work.model.ContentUriTrigger
import app.work.model.Data
import app.work.model.NetworkType
import app.work.model.OutOfQuotaPolicy
import app.work.model.WorkInfo
import app.work.sqlite.SQLiteConnection
import app.work.utils.NetworkRequest
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// value is a timestamp for preset 0 and a packed Color for the drawing presets
class WorkSpecQueryFunction(@JvmField val value: Long, @JvmField val preset: Int) :
        Function1<Any?, Any?> {
        /**
         * The result is a `MutableList`, a boxed `Long` or `Unit` depending on the preset. Only
         * preset 1 never touches `p1`, so it alone accepts any argument, including null.
         */
        override fun invoke(p1: Any?): Any {
            when (preset) {
                0 -> {
                    // Keeps rows whose `last_enqueue_time` is at or after the bound and whose
                    // stored state code is 2, 3 or 5, newest first. Rows with equal enqueue times
                    // come back in no guaranteed order.
                    val _sql = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND " +
                        "state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
                    // The cast runs before the `try`, so a wrong argument type fails with
                    // `ClassCastException` while no statement exists yet to close.
                    val _stmt = (p1 as SQLiteConnection).prepare(_sql)
                    // The `finally` closes the statement on a normal return and also when a column
                    // lookup or row conversion throws.
                    try {
                        var _argIndex = 1
                        // The query has one placeholder, and SQLite binding indexes start at 1.
                        // With value 1000, a row enqueued at 1000 is included but one at 999 is
                        // not.
                        _stmt.bindLong(_argIndex, value)
                        // Every column position is looked up once by name, before any row is read.
                        // The loop below then reads each row by position instead of repeating name
                        // lookups per row.
                        val _columnIndexOfId: Int = DBUtil.getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfState: Int = DBUtil.getColumnIndexOrThrow(_stmt, "state")
                        val _columnIndexOfWorkerClassName: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "worker_class_name")
                        val _columnIndexOfInputMergerClassName: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                        val _columnIndexOfInput: Int = DBUtil.getColumnIndexOrThrow(_stmt, "input")
                        val _columnIndexOfOutput: Int = DBUtil.getColumnIndexOrThrow(_stmt, "output")
                        val _columnIndexOfInitialDelay: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "initial_delay")
                        val _columnIndexOfIntervalDuration: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "interval_duration")
                        val _columnIndexOfFlexDuration: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "flex_duration")
                        val _columnIndexOfRunAttemptCount: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "run_attempt_count")
                        val _columnIndexOfBackoffPolicy: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "backoff_policy")
                        val _columnIndexOfBackoffDelayDuration: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                        val _columnIndexOfLastEnqueueTime: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                        val _columnIndexOfMinimumRetentionDuration: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                        val _columnIndexOfScheduleRequestedAt: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                        val _columnIndexOfRunInForeground: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "run_in_foreground")
                        val _columnIndexOfOutOfQuotaPolicy: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                        val _columnIndexOfPeriodCount: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "period_count")
                        val _columnIndexOfGeneration: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "generation")
                        val _columnIndexOfNextScheduleTimeOverride: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                        val _columnIndexOfNextScheduleTimeOverrideGeneration: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt,
                            "next_schedule_time_override_generation")
                        val _columnIndexOfStopReason: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "stop_reason")
                        val _columnIndexOfTraceTag: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "trace_tag")
                        val _columnIndexOfBackoffOnSystemInterruptions: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt,
                            "backoff_on_system_interruptions")
                        val _columnIndexOfRequiredNetworkType: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "required_network_type")
                        val _columnIndexOfRequiredNetworkRequest: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "required_network_request")
                        val _columnIndexOfRequiresCharging: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "requires_charging")
                        val _columnIndexOfRequiresDeviceIdle: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "requires_device_idle")
                        val _columnIndexOfRequiresBatteryNotLow: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                        val _columnIndexOfRequiresStorageNotLow: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                        val _columnIndexOfTriggerContentUpdateDelay: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                        val _columnIndexOfTriggerMaxContentDelay: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                        val _columnIndexOfContentUriTriggers: Int =
                            DBUtil.getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                        // Filled in the order the rows are stepped, so the list keeps the query's
                        // descending enqueue-time order.
                        val _result: MutableList<LayoutSwitchBottomSheetComposables> =
                            mutableListOf()
                        // `step` moves to the next row and returns false once rows run out. A
                        // query with no matches therefore returns an empty list rather than null.
                        while (_stmt.step()) {
                            val _item: LayoutSwitchBottomSheetComposables
                            val _tmpId: String
                            // Read with no null check, unlike `trace_tag` further down, so this
                            // column is treated as always present.
                            _tmpId = _stmt.getText(_columnIndexOfId)
                            val _tmpState: WorkInfo.State
                            _tmpState =
                                WorkTypeConverters.intToState(_stmt.getLong(_columnIndexOfState).toInt())
                            val _tmpWorkerClassName: String
                            _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                            val _tmpInputMergerClassName: String
                            _tmpInputMergerClassName =
                                _stmt.getText(_columnIndexOfInputMergerClassName)
                            val _tmpInput: Data
                            val _tmp: ByteArray
                            _tmp = _stmt.getBlob(_columnIndexOfInput)
                            // The serialized input and output blobs are each decoded into a `Data`
                            // object by `Data.fromByteArray`.
                            _tmpInput = Data.fromByteArray(_tmp)
                            val _tmpOutput: Data
                            val _tmp_1: ByteArray
                            _tmp_1 = _stmt.getBlob(_columnIndexOfOutput)
                            _tmpOutput = Data.fromByteArray(_tmp_1)
                            val _tmpInitialDelay: Long
                            _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                            val _tmpIntervalDuration: Long
                            _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                            val _tmpFlexDuration: Long
                            _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                            val _tmpRunAttemptCount: Int
                            _tmpRunAttemptCount =
                                _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                            val _tmpBackoffPolicy: BackoffPolicy
                            _tmpBackoffPolicy =
                                WorkTypeConverters.intToBackoffPolicy(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                            val _tmpBackoffDelayDuration: Long
                            _tmpBackoffDelayDuration =
                                _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                            val _tmpLastEnqueueTime: Long
                            _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                            val _tmpMinimumRetentionDuration: Long
                            _tmpMinimumRetentionDuration =
                                _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                            val _tmpScheduleRequestedAt: Long
                            _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                            val _tmpRunInForeground: Boolean
                            // Booleans are stored as integers, so 0 gives false and any other
                            // value gives true; for example, 2 reads as true.
                            _tmpRunInForeground =
                                _stmt.getLong(_columnIndexOfRunInForeground).toInt() != 0
                            val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                            _tmpOutOfQuotaPolicy =
                                WorkTypeConverters.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                            val _tmpPeriodCount: Int
                            _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                            val _tmpGeneration: Int
                            _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                            val _tmpNextScheduleTimeOverride: Long
                            _tmpNextScheduleTimeOverride =
                                _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                            val _tmpNextScheduleTimeOverrideGeneration: Int
                            _tmpNextScheduleTimeOverrideGeneration =
                                _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                            val _tmpStopReason: Int
                            _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                            val _tmpTraceTag: String?
                            if (_stmt.isNull(_columnIndexOfTraceTag)) {
                                _tmpTraceTag = null
                            } else {
                                _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                            }
                            val _tmp_2: Int?
                            if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 =
                                    _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                            }
                            val _tmpBackoffOnSystemInterruptions: Boolean?
                            _tmpBackoffOnSystemInterruptions =
                               _tmp_2?.let { it -> it != 0 }
                            val _tmpRequiredNetworkType: NetworkType
                            _tmpRequiredNetworkType =
                                WorkTypeConverters.intToNetworkType(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                            val _tmpRequiredNetworkRequest: NetworkRequest?
                            val _tmp_3: ByteArray
                            // The blob is passed to the converter exactly as read. Only the
                            // converter's result is typed as nullable.
                            _tmp_3 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                            _tmpRequiredNetworkRequest =
                                WorkTypeConverters.toNetworkRequest(_tmp_3)
                            val _tmpRequiresCharging: Boolean
                            _tmpRequiresCharging =
                                _stmt.getLong(_columnIndexOfRequiresCharging).toInt() != 0
                            val _tmpRequiresDeviceIdle: Boolean
                            _tmpRequiresDeviceIdle =
                                _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt() != 0
                            val _tmpRequiresBatteryNotLow: Boolean
                            _tmpRequiresBatteryNotLow =
                                _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt() != 0
                            val _tmpRequiresStorageNotLow: Boolean
                            _tmpRequiresStorageNotLow =
                                _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt() != 0
                            val _tmpTriggerContentUpdateDelay: Long
                            _tmpTriggerContentUpdateDelay =
                                _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                            val _tmpTriggerMaxContentDelay: Long
                            _tmpTriggerMaxContentDelay =
                                _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                            val _tmpContentUriTriggers: Set<ContentUriTrigger>
                            val _tmp_4: ByteArray
                            _tmp_4 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                            _tmpContentUriTriggers =
                                WorkTypeConverters.byteArrayToSetOfTriggers(_tmp_4)
                            val _tmpConstraints: Constraints
                            // The nine requirement and trigger values read above are grouped into
                            // one `Constraints` object. The item receives that object rather than
                            // the separate fields.
                            _tmpConstraints = Constraints(_tmpRequiredNetworkRequest,
                                _tmpRequiredNetworkType,
                                _tmpRequiresCharging,
                                _tmpRequiresDeviceIdle,
                                _tmpRequiresBatteryNotLow,
                                _tmpRequiresStorageNotLow,
                                _tmpTriggerContentUpdateDelay,
                                _tmpTriggerMaxContentDelay,
                                _tmpContentUriTriggers)
                            // All 25 arguments are positional, so their order must match the
                            // constructor's parameter order. Adding or moving a column means
                            // keeping this list aligned with it.
                            _item =
                                LayoutSwitchBottomSheetComposables(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                            _result.add(_item)
                        }
                        // The return sits inside the `try`, so the `finally` still closes the
                        // statement before the list reaches the caller.
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                1 -> {
                    // `value` is returned unchanged and boxed, because the declared return type is
                    // `Any`.
                    return value
                }
                2 -> {
                    // `with` makes `size`, `toPx` and the draw calls resolve against the scope. A
                    // non-`DrawScope` argument fails with `ClassCastException`.
                    with(p1 as DrawScope) {
                        // The dp value is converted using the scope's density. For example, 60 dp
                        // is 120 px at density 2.
                        val glowRadius = 60.dp.toPx()
                        // glow centred on the top right corner, fading to transparent
                        drawCircle(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    Color(value.toULong()).copy(alpha = 0.35f),
                                    Color.Transparent
                                ),
                                center = Offset(size.width, 0f),
                                radius = glowRadius
                            ),
                            radius = glowRadius,
                            center = Offset(size.width, 0f)
                        )
                    }
                    // Drawing branches return `Unit`, because the callback must return a value and
                    // drawing has no result.
                    return Unit
                }
                else -> {
                    // Reached for every preset other than 0, 1 and 2, including negative values.
                    with(p1 as DrawScope) {
                        // Half the shorter side keeps the pie inside the scope. For a 200 by 100
                        // area, the radius is 50 and the centre is (100, 50).
                        val radius: Float = size.minDimension / 2f
                        val centerOffset = Offset(size.width / 2f, size.height / 2f)

                        // start angle is -90f as angle 0f begins from 3 o'clock orientation
                        var startAngle = -90f
                        // Eight slices of 45 degrees cover the full 360. Even indexes 0, 2, 4 and
                        // 6 use the colour from `value`, and odd ones use translucent white, so
                        // the colours alternate around the circle.
                        repeat(8) { index ->
                            val color = if (index % 2 == 0) Color(value.toULong()) else Color.White.copy(alpha = 0.22f)
                            // This is the bounding square of the circle and is the same on every
                            // pass. With radius 50 and centre (100, 50), it starts at (50, 0) and
                            // measures 100 by 100.
                            val topLeftOffset =
                                Offset(centerOffset.x - radius, centerOffset.y - radius)
                            val arcSize = Size(radius * 2, radius * 2)
                            // `useCenter = true` joins each arc to the centre, so each pass draws
                            // a filled wedge rather than a thin arc.
                            drawArc(
                                color = color,
                                startAngle = startAngle,
                                sweepAngle = 45f,
                                useCenter = true,
                                topLeft = topLeftOffset,
                                size = arcSize
                            )
                            // Successive start angles are -90, -45, 0, and so on up to 225. The
                            // final value of 270 is never drawn.
                            startAngle += 45f
                        }
                        // translucent white ring along the outer edge
                        drawCircle(
                            color = Color.White.copy(alpha = 0.35f),
                            radius = radius,
                            center = centerOffset,
                            style = Stroke(width = 2.dp.toPx())
                        )

                        // Drawn last, so the solid 5 dp dot sits on top of the slices and the ring
                        // where they meet at the centre.
                        drawCircle(
                            color = Color.White,
                            radius = 5.dp.toPx(),
                            center = centerOffset
                        )
                    }
                    // Ends the pie branch like the glow branch, returning `Unit` once drawing is
                    // done.
                    return Unit
                }
            }
        }
    }
