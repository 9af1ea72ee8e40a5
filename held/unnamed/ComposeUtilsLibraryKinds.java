/*
 * Bundles short runs of composer calls, a protobuf size sum, packed-value multiplication and a few
 * string appends; each helper returns what its last call yields. Several open or close groups for
 * a caller: createColumnMeasurePolicy, invokeWithGroup and invokeNodeContent each start a
 * replaceable group that is still open when they return, so a later end call has to close it.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.recyclerview.widget.RecyclerView;

// ComposeUtils' copies of library internals (Compose runtime/ui, datastore protobuf, RecyclerView,
// fragment under obfuscated names), moved out verbatim: no served package holds them under these names.
public abstract class ComposeUtilsLibraryKinds {

    // Closes two replaceable groups around a node and one more group, then reports whether tracing is active.
    public static boolean endComposerGroups(i1.b0_2 composer) {
        // These four end calls must match a node and three replaceable groups that the caller
        // opened earlier.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return i1.c0_2.isTraceInProgress();
    }

    public static int sumProtoSizes(int value, int a, int b, int c) {
        // The varint length is 1 to 5 bytes: 300 takes 2, so sumProtoSizes(300, 4, 1, 0) gives 7;
        // a negative value counts as a large unsigned number and takes 5.
        int valueSize = CodedOutputStream.computeUInt32SizeNoTag(value);
        return valueSize + a + b + c;
    }

    public static int getAggregateChildKinds(u2.t1_2 chain) {
        // Only the head node's aggregate set is read; no other node in the chain is visited here.
        return chain.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    public static long multiplyPacked(long a, long b) {
        // Both a and the product pass through vm.p0_2.constructor_impl; the multiplication is
        // plain long math, so a product beyond the long range wraps.
        return vm.p0_2.constructor_impl(vm.p0_2.constructor_impl(a) * b);
    }

    public static Modifier clipRoundedCorners(Modifier receiver, float dp) {
        // The dp value is wrapped by r3.k_2.constructor_impl and is the only size given to the
        // shape builder.
        return z1.i_2.clip(receiver, t0.g_2.RoundedCornerShape_0680j_4(r3.k_2.constructor_impl(dp)));
    }

    public static String appendViewText(RecyclerView view, StringBuilder sb) {
        // Appends to the caller's builder, so the result also holds any text it already had.
        sb.append(view.x());
        return sb.toString();
    }

    public static String concatWithFragment(String prefix, androidx.fragment.app.m0_2 f, String suffix) {
        // A null prefix throws NullPointerException in the StringBuilder constructor, while a null
        // fragment or suffix is appended as the text null.
        return new StringBuilder(prefix).append(f).append(suffix).toString();
    }

    // Writes the measure policy and composition locals into the node, then hands back the key-hash setter.
    public static ln.m_2 applyComposerSettings(u2.r_2 node, Composer composer1, s2.j1_2 policy, Composer composer2, i1.n0_2 locals) {
        // The two settings may go to different composers; the key-hash setter is returned without
        // being invoked, so the caller still has to apply it.
        i1.o6_2.set_impl(composer1, policy, node.getSetMeasurePolicy());
        i1.o6_2.set_impl(composer2, locals, node.getSetResolvedCompositionLocals());
        return node.getSetCompositeKeyHash();
    }

    public static s2.j1_2 createColumnMeasurePolicy(v1.d_2 alignment, m0.u_2 arrangement, i1.b0_2 composer, int changed, int groupKey) {
        // The policy is built before the group starts, so its composer work falls outside the
        // group keyed groupKey, which is still open on return.
        s2.j1_2 policy = m0.s0_2.columnMeasurePolicy(arrangement, alignment.getStart(), composer, changed);
        composer.startReplaceableGroup(groupKey);
        return policy;
    }

    public static void addSpacer(float heightDp, v1.s_2 modifier, i1.b0_2 composer, int changed) {
        // The height dp is wrapped by r3.k_2.constructor_impl and added onto the given modifier
        // before the spacer is emitted.
        Modifier heightMod = SizeKt.height_3ABfNKs(modifier, r3.k_2.constructor_impl(heightDp));
        m0.n4_2.Spacer(heightMod, composer, changed);
    }

    public static void rememberAndApply(int value, i1.b0_2 composer, int applyValue, ln.m_2 effect) {
        // The remembered value is updated first, and only then does apply run with applyValue and
        // the effect.
        composer.updateRememberedValue(value);
        composer.apply(applyValue, effect);
    }

    public static void invokeWithGroup(int value, ln.n_2 f, i1.u4_2 holder, i1.b0_2 composer, int groupKey) {
        // f runs before the group opens, so whatever it emits lies outside the group keyed
        // groupKey.
        f.invoke(holder, composer, value);
        composer.startReplaceableGroup(groupKey);
    }

    public static void invokeNodeContent(i1.b0_2 composer, ln.n_2 f, i1.b0_2 callerComposer, Integer switchKey, int groupKey) {
        // The holder wraps composer while f runs with callerComposer; the group is then started on
        // composer, not on callerComposer.
        i1.u4_2 holder = i1.u4_2.box_impl(i1.u4_2.constructor_impl(composer));
        f.invoke(holder, callerComposer, switchKey);
        composer.startReplaceableGroup(groupKey);
    }
}
