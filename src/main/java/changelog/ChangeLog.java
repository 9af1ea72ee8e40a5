/*
 * Supplies the app's release history as hard-coded static data. generatedChangeLogData builds a
 * list of releases. Each release pairs a version string, an integer and a localized date string
 * with its change entries, and each entry is tagged with a ChangeType. shouldNotify is a separate
 * map from version string to Boolean. The list and the map share no state, so adding a release
 * means writing its list entry and, if it should be flagged, adding its version as a map key by
 * hand.
 */
package changelog;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Declared abstract with only static members, so it cannot be instantiated and serves purely as a
 * holder for the data below.
 */
public abstract class ChangeLog {
    
    /**
     * Constructs new release and entry objects on every call, so each caller gets its own list.
     * Releases run from the highest version string first ("19.1.2") down to the oldest ("15.3.1").
     * The integer argument falls in step with them, from 329 first to 243 last, so newest-first
     * order is carried by list position alone.
     */
    public static final List<ChangeLogRelease> generatedChangeLogData() {
        // Releases with several changes pass an array to listOf, while single-change releases such
        // as "17.1.0" use the one-element overload. Both forms yield a list of ChangeEntry whose
        // order is the order written here.
        return CollectionsKt.listOf(new ChangeLogRelease[] { new ChangeLogRelease("19.1.2", 329, "৭ অক্টোবর, ২০২৬", 
            CollectionsKt.listOf(new ChangeEntry[] { new ChangeEntry("পুরোনো ইউনিজয় লেআউট আবার ফিরে এসেছে \"জাতীয় ২০১৮\" নামে", ChangeType.FEATURE), 
             new ChangeEntry("কিছু ছোটখাটো সমস্যা সমাধান করা হয়েছে",  ChangeType.BUGFIX) })), 

            new ChangeLogRelease("19.0.0", 322, "১ সেপ্টেম্বর, ২০২৬", 
            CollectionsKt.listOf(new ChangeEntry[] { new ChangeEntry("অল্প কিছু ফোনে অনেক বেশি ব্যাটারি খরচ হতো। এই বাগটি ঠিক করা হয়েছে। এই আপডেটটি সবার জন্য ব্যাটারি ব্যবহার স্বাভাবিক অবস্থায় নিয়ে যাবে।", ChangeType.IMPROVEMENT), 
             new ChangeEntry("কিছু ছোটখাটো সমস্যা সমাধান করা হয়েছে",  ChangeType.BUGFIX) })), 

            new ChangeLogRelease("18.6.1", 314, "১০ আগস্ট, ২০২৬", 
            CollectionsKt.listOf(new ChangeEntry[] { new ChangeEntry("রেলসেবা ওয়েবসাইটে OTP লেখার সমস্যাটি ঠিক করা হয়েছে", ChangeType.IMPROVEMENT), 
            new ChangeEntry("ইমুজি সার্চ উন্নত করা হয়েছে (বাংলা বা ইংরেজি যেকোনভাবে সার্চ করা যাবে)", ChangeType.IMPROVEMENT) })), 

            new ChangeLogRelease("18.5.2", 309, "১৫ জুলাই, ২০২৬", 
            CollectionsKt.listOf(new ChangeEntry[] { new ChangeEntry("নতুন AI ফিচার যুক্ত করা হয়েছে — সহজেই লেখা পরিমার্জন, ব্যাকরণ সংশোধন, স্টিকার তৈরি এবং আরও অনেক কিছু।"+" (AI ফিচার ব্যবহারের জন্য সাবস্ক্রিপশন প্রয়োজন।)", 
                ChangeType.FEATURE), 
            new ChangeEntry("পুরো অ্যাপজুড়ে ব্যাপক ডিজাইন উন্নয়ন করা হয়েছে।", ChangeType.IMPROVEMENT), 
            new ChangeEntry("একদম নতুন ও আধুনিক হোম স্ক্রিন", ChangeType.IMPROVEMENT), 
            new ChangeEntry("ক্লিপবোর্ড ব্যবস্থাপনা আরও সহজ করা হয়েছে", ChangeType.IMPROVEMENT), 
            new ChangeEntry("কাস্টম থিম তৈরির প্রক্রিয়া উন্নীত করা হয়েছে", ChangeType.IMPROVEMENT), 
            new ChangeEntry("অ্যাপের ভাষা বাংলা বা ইংরেজি হিসেবে নির্বাচন করার সুবিধা যোগ করা হয়েছে।", ChangeType.FEATURE) })), 

            new ChangeLogRelease("17.2.0", 275, "২২ জানুয়ারী, ২০২৬", 
            CollectionsKt.listOf(new ChangeEntry[] { new ChangeEntry("ল্যান্ডস্ক্যাপ মোডে ডানপাশে কিছু অংশ কেটে যাওয়া ঠিক করা হয়েছে", ChangeType.BUGFIX),
             new ChangeEntry("ডার্ক মোড সম্পর্কিত কিছু সমস্যা সমাধান করা হয়েছে", ChangeType.BUGFIX),
              new ChangeEntry("ল্যান্ডস্ক্যাপ মোডে লেখার জায়গা ঢেকে যাওয়া সম্পর্কিত একটি সমস্যা ঠিক করা হয়েছে", ChangeType.BUGFIX) })), 

            new ChangeLogRelease("17.1.0", 274, "২৩ ডিসেম্বর, ২০২৫", 
            CollectionsKt.listOf(new ChangeEntry("কিছু ছোটখাটো সমস্যা সমাধান করা হয়েছে", ChangeType.BUGFIX))), 

            new ChangeLogRelease("17.0.2", 272, "১৫ ডিসেম্বর, ২০২৫", 
            CollectionsKt.listOf(new ChangeEntry("অভ্রতে লেখার সময় অটো কারেকশনের সমস্যাটি সমাধান করা হয়েছে", ChangeType.BUGFIX))), 

            new ChangeLogRelease("17.0.1", 271, "১২ ডিসেম্বর, ২০২৫", 
            CollectionsKt.listOf(new ChangeEntry("অভ্রতে লেখার সময় মাঝে মাঝে কিবোর্ড বন্ধ হয়ে যেত, এই সমস্যাটি ঠিক করা হয়েছে", ChangeType.BUGFIX))), 

            new ChangeLogRelease("17.0.0", 270, "৪ ডিসেম্বর, ২০২৫", 
                CollectionsKt.listOf(new ChangeEntry[] { 
                    new ChangeEntry("আরবি তে কোণার বর্ণগুলো দেখানো হয়েছে (ফার্সি বর্ণগুলো সহ)", ChangeType.FEATURE), 
                    new ChangeEntry("অভ্রতে লেখা পেস্ট করে ব্যাকস্পেস দিলে সমস্যাটি ঠিক করা হয়েছে", ChangeType.BUGFIX), 
                    new ChangeEntry("ঠাকুর লেখার সমস্যাটি সমাধান করা হয়েছে", ChangeType.BUGFIX) 
                 })), 
            new ChangeLogRelease("16.7.6", 261, "১১ জুলাই, ২০২৫", 
                CollectionsKt.listOf(new ChangeEntry[] { 
                    new ChangeEntry("ক্লিপবোর্ড ম্যানেজ অপশনে গিয়ে আইটেমগুলো ড্র্যাগ করে উপরে-নিচে সাজানো যাবে।", ChangeType.FEATURE), 
                    new ChangeEntry("ভলিউম বাটনের মাধ্যমে কার্সর মুভমেন্টের পূর্বের সুবিধাটি ফিরিয়ে আনা হয়েছে। অডিও চলাকালীন ভলিউম বাটন দিয়ে কার্সর চালাতে চাইলে সেটিংস-এ নতুন একটি অপশন যোগ করা হয়েছে।", ChangeType.BUGFIX) 
                 })), 
            new ChangeLogRelease("16.7.4", 259, "২ জুন, ২০২৫", 
                CollectionsKt.listOf(new ChangeEntry[] { 
                    new ChangeEntry("জিফের ডিজাইন উন্নত করা হয়েছে", ChangeType.FEATURE), 
                    new ChangeEntry("আরো বাংলা জিফ যোগ করা হয়েছে", ChangeType.FEATURE), 
                    new ChangeEntry("অডিও/ভিডিও চলার সময় কিবোর্ড ওপেন থাকলে ভলিউম বাটনে কার্সর নড়াচড়া না করে ভলিউম পরিবর্তন হবে।", ChangeType.BUGFIX) 
                 })), 
            new ChangeLogRelease("16.3.3", 251, "২৯ এপ্রিল, ২০২৫", 
                CollectionsKt.listOf(new ChangeEntry[] { 
                    new ChangeEntry("অনুবাদ/Translation: একভাষা থেকে অন্যভাষায় অনুবাদ করুন সহজেই।", ChangeType.FEATURE), 
                    new ChangeEntry("অ্যাপের ডিজাইন উন্নত করা হয়েছে", ChangeType.IMPROVEMENT), 
                    new ChangeEntry("কিছু ছোটখাটো সমস্যা সমাধান করা হয়েছে", ChangeType.BUGFIX) 
                 })), 
            new ChangeLogRelease("15.3.1", 243, "২৯ মার্চ, ২০২৫", 
                CollectionsKt.listOf(new ChangeEntry[] { 
                    new ChangeEntry("অভ্র, সহজ ও সিলটীতে কিছু বাগ ঠিক করা হয়েছে", ChangeType.FEATURE), 
                    new ChangeEntry("অ্যাপের ডিজাইন উন্নত করা হয়েছে", ChangeType.IMPROVEMENT) 
                 })) 
        });
    }

    /**
     * Built once when the class loads, with a single pair mapping "19.1.2" to TRUE. That key
     * matches the version string of the first release in the list. A lookup for any other version,
     * for example "19.0.0", finds no entry and returns null rather than FALSE, so callers must
     * handle the missing case.
     */
    public static final Map shouldNotify = MapsKt.mapOf(
            TuplesKt.to("19.1.2", Boolean.TRUE));

    /**
     * Returns the same shared map instance on every call rather than building a new one, under a
     * String-to-Boolean type.
     */
    public static final Map<String, Boolean> getShouldNotify() {
        return shouldNotify;
    }
}
