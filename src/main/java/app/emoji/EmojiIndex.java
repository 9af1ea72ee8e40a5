/*
 * Holds a fixed, ordered table that links search terms to emoji short names. The table is built
 * once, when the class is initialised, and nothing here changes it afterwards. Each EmojiEntry
 * receives two string lists. The first holds the terms, which mix English words, Bengali-script
 * words and Latin-letter spellings of them. The second holds one or more snake_case names such as
 * "earth_asia". The class performs no lookup itself; it only exposes the list, through the static
 * entries field or INSTANCE.getENTRIES(), and both hand back the same object.
 */
package app.emoji;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Final, so the table cannot be reshaped by subclassing. The class declares no constructor, so the
 * implicit one takes no arguments and sets no state, and every instance reads the same static
 * list.
 */
public final class EmojiIndex {
    /**
     * Shared instance through which getENTRIES() is reached. Static fields are set in source
     * order, so this object is created while entries is still null. The implicit constructor never
     * reads entries, so nothing sees that gap; a constructor added later that read the field would
     * get null.
     */
    public static final EmojiIndex INSTANCE = new EmojiIndex();

    /**
     * Entries are stored in declaration order, and the // headings only group the source. Terms
     * are not unique across entries: "umbrella" sits in both the closed_umbrella and umbrella
     * entries, "কেবল কার" in three cable entries and "বালুঘড়ি" in two hourglass entries. A term
     * can therefore pick out several entries, and their order here decides which is met first in a
     * front-to-back walk. Term and name strings are separate: the term "scooter" leads to
     * motor_scooter, while the name "scooter" belongs to the kick scooter entry. The bullet-train
     * entry carries two names, and some entries such as "oncoming bus" have English terms only.
     */
    public static final List<EmojiEntry> entries = CollectionsKt.listOf(
            // Geography / Nature
            new EmojiEntry(CollectionsKt.listOf("earth", "world", "পৃথিবী", "বিশ্ব", "prithibi", "bissho"), CollectionsKt.listOf("earth_asia")),
            new EmojiEntry(CollectionsKt.listOf("mountain", "পাহাড়", "pahar"), CollectionsKt.listOf("mountain")),
            new EmojiEntry(CollectionsKt.listOf("beach", "সমুদ্র সৈকত", "somudro soikot"), CollectionsKt.listOf("beach_with_umbrella")),

            // Architecture
            new EmojiEntry(CollectionsKt.listOf("house", "home", "বাড়ি", "ঘর", "bari", "ghor"), CollectionsKt.listOf("house")),
            new EmojiEntry(CollectionsKt.listOf("school", "স্কুল"), CollectionsKt.listOf("school")),
            new EmojiEntry(CollectionsKt.listOf("hospital", "হাসপাতাল"), CollectionsKt.listOf("hospital")),
            new EmojiEntry(CollectionsKt.listOf("bank", "ব্যাংক"), CollectionsKt.listOf("bank")),
            new EmojiEntry(CollectionsKt.listOf("hotel", "হোটেল"), CollectionsKt.listOf("hotel")),

            // Other places
            new EmojiEntry(CollectionsKt.listOf("mosque", "মসজিদ", "moshjid"), CollectionsKt.listOf("mosque")),
            new EmojiEntry(CollectionsKt.listOf("church", "গির্জা", "girja"), CollectionsKt.listOf("church")),
            new EmojiEntry(CollectionsKt.listOf("temple", "hindu temple", "মন্দির", "mondir"), CollectionsKt.listOf("hindu_temple")),
            new EmojiEntry(CollectionsKt.listOf("kaaba", "কাবা"), CollectionsKt.listOf("kaaba")),

            // Transport
            new EmojiEntry(CollectionsKt.listOf("airplane", "plane", "flight", "বিমান", "প্লেন", "biman"), CollectionsKt.listOf("airplane")),
            new EmojiEntry(CollectionsKt.listOf("car", "গাড়ি", "gari"), CollectionsKt.listOf("red_car")),
            new EmojiEntry(CollectionsKt.listOf("bus", "বাস"), CollectionsKt.listOf("bus")),
            new EmojiEntry(CollectionsKt.listOf("taxi", "ট্যাক্সি"), CollectionsKt.listOf("taxi")),
            new EmojiEntry(CollectionsKt.listOf("train", "ট্রেন"), CollectionsKt.listOf("train")),
            new EmojiEntry(CollectionsKt.listOf("bike", "bicycle", "সাইকেল", "cycle"), CollectionsKt.listOf("bike")),
            new EmojiEntry(CollectionsKt.listOf("scooter", "স্কুটার"), CollectionsKt.listOf("motor_scooter")),
            new EmojiEntry(CollectionsKt.listOf("boat", "নৌকা", "nouka"), CollectionsKt.listOf("boat")),
            new EmojiEntry(CollectionsKt.listOf("ship", "জাহাজ", "jahaj"), CollectionsKt.listOf("ship")),
            new EmojiEntry(CollectionsKt.listOf("rocket", "রকেট"), CollectionsKt.listOf("rocket")),

            // Time
            new EmojiEntry(CollectionsKt.listOf("watch", "clock", "ঘড়ি", "ghori"), CollectionsKt.listOf("watch")),
            new EmojiEntry(CollectionsKt.listOf("alarm clock", "এলার্ম ঘড়ি", "alarm ghori"), CollectionsKt.listOf("alarm_clock")),

            // Nature / Weather
            new EmojiEntry(CollectionsKt.listOf("sun", "sunny", "রোদ", "সূর্য", "rod", "surjo"), CollectionsKt.listOf("sunny")),
            new EmojiEntry(CollectionsKt.listOf("moon", "চাঁদ", "chad"), CollectionsKt.listOf("crescent_moon")),
            new EmojiEntry(CollectionsKt.listOf("star", "তারা", "tara"), CollectionsKt.listOf("star")),
            new EmojiEntry(CollectionsKt.listOf("cloud", "মেঘ", "megh"), CollectionsKt.listOf("cloud")),
            new EmojiEntry(CollectionsKt.listOf("rain", "বৃষ্টি", "brishti"), CollectionsKt.listOf("rain_cloud")),
            new EmojiEntry(CollectionsKt.listOf("rainbow", "রংধনু", "rongdhonu"), CollectionsKt.listOf("rainbow")),
            new EmojiEntry(CollectionsKt.listOf("snow", "snowflake", "বরফ", "borof"), CollectionsKt.listOf("snowflake")),
            new EmojiEntry(CollectionsKt.listOf("umbrella", "ছাতা", "chata"), CollectionsKt.listOf("closed_umbrella")),
            new EmojiEntry(CollectionsKt.listOf("fire", "আগুন", "agun"), CollectionsKt.listOf("fire")),
            new EmojiEntry(CollectionsKt.listOf("thermometer", "temperature", "থার্মোমিটার", "তাপমাত্রা", "tapmatra"), CollectionsKt.listOf("thermometer")),

            // Places
            new EmojiEntry(CollectionsKt.listOf("africa", "earth africa", "আফ্রিকা"), CollectionsKt.listOf("earth_africa")),
            new EmojiEntry(CollectionsKt.listOf("america", "earth americas", "আমেরিকা"), CollectionsKt.listOf("earth_americas")),
            new EmojiEntry(CollectionsKt.listOf("globe", "গ্লোব"), CollectionsKt.listOf("globe_with_meridians")),
            new EmojiEntry(CollectionsKt.listOf("map", "world map", "মানচিত্র"), CollectionsKt.listOf("world_map")),
            new EmojiEntry(CollectionsKt.listOf("compass", "কম্পাস", "দিক নির্দেশক"), CollectionsKt.listOf("compass")),
            new EmojiEntry(CollectionsKt.listOf("snow capped mountain", "তুষারাবৃত পাহাড়"), CollectionsKt.listOf("snow_capped_mountain")),
            new EmojiEntry(CollectionsKt.listOf("volcano", "আগ্নেয়গিরি"), CollectionsKt.listOf("volcano")),
            new EmojiEntry(CollectionsKt.listOf("camping", "ক্যাম্পিং"), CollectionsKt.listOf("camping")),
            new EmojiEntry(CollectionsKt.listOf("desert", "মরুভূমি", "morubhumi", "moruvumi"), CollectionsKt.listOf("desert")),
            new EmojiEntry(CollectionsKt.listOf("desert island", "নির্জন দ্বীপ", "island", "দ্বীপ"), CollectionsKt.listOf("desert_island")),
            new EmojiEntry(CollectionsKt.listOf("national park", "জাতীয় উদ্যান"), CollectionsKt.listOf("national_park")),
            new EmojiEntry(CollectionsKt.listOf("stadium", "স্টেডিয়াম"), CollectionsKt.listOf("stadium")),
            new EmojiEntry(CollectionsKt.listOf("building", "ভবন"), CollectionsKt.listOf("classical_building")),
            new EmojiEntry(CollectionsKt.listOf("construction site", "under construction", "নির্মাণাধীন ভবন"), CollectionsKt.listOf("building_construction")),
            new EmojiEntry(CollectionsKt.listOf("bricks", "ইট"), CollectionsKt.listOf("bricks")),
            new EmojiEntry(CollectionsKt.listOf("rock", "stone", "পাথর"), CollectionsKt.listOf("rock")),
            new EmojiEntry(CollectionsKt.listOf("wood", "log", "কাঠ"), CollectionsKt.listOf("wood")),
            new EmojiEntry(CollectionsKt.listOf("hut", "কুঁড়েঘর"), CollectionsKt.listOf("hut")),
            new EmojiEntry(CollectionsKt.listOf("houses", "buildings", "বাড়িঘর"), CollectionsKt.listOf("house_buildings")),
            new EmojiEntry(CollectionsKt.listOf("abandoned house", "derelict house", "পরিত্যক্ত বাড়ি"), CollectionsKt.listOf("derelict_house_building")),
            new EmojiEntry(CollectionsKt.listOf("house with garden", "বাগানসহ বাড়ি"), CollectionsKt.listOf("house_with_garden")),
            new EmojiEntry(CollectionsKt.listOf("office", "অফিস"), CollectionsKt.listOf("office")),
            new EmojiEntry(CollectionsKt.listOf("post office", "পোস্ট অফিস", "ডাকঘর"), CollectionsKt.listOf("post_office")),
            new EmojiEntry(CollectionsKt.listOf("convenience store", "grocery", "মুদি দোকান", "দোকান"), CollectionsKt.listOf("convenience_store")),
            new EmojiEntry(CollectionsKt.listOf("department store", "shopping mall", "শপিং মল"), CollectionsKt.listOf("department_store")),
            new EmojiEntry(CollectionsKt.listOf("factory", "কারখানা"), CollectionsKt.listOf("factory")),
            new EmojiEntry(CollectionsKt.listOf("castle", "দুর্গ", "প্রাসাদ"), CollectionsKt.listOf("european_castle")),
            new EmojiEntry(CollectionsKt.listOf("wedding", "বিয়ে", "biye"), CollectionsKt.listOf("wedding")),
            new EmojiEntry(CollectionsKt.listOf("fountain", "ফোয়ারা"), CollectionsKt.listOf("fountain")),
            new EmojiEntry(CollectionsKt.listOf("tent", "তাঁবু"), CollectionsKt.listOf("tent")),
            new EmojiEntry(CollectionsKt.listOf("foggy", "কুয়াশাচ্ছন্ন"), CollectionsKt.listOf("foggy")),
            new EmojiEntry(CollectionsKt.listOf("night with stars", "starry night", "তারাখচিত রাত"), CollectionsKt.listOf("night_with_stars")),
            new EmojiEntry(CollectionsKt.listOf("cityscape", "city view", "শহরের দৃশ্য"), CollectionsKt.listOf("cityscape")),
            new EmojiEntry(CollectionsKt.listOf("sunrise over mountains", "পাহাড়ে সূর্যোদয়"), CollectionsKt.listOf("sunrise_over_mountains")),
            new EmojiEntry(CollectionsKt.listOf("sunrise", "সূর্যোদয়", "surjodoy"), CollectionsKt.listOf("sunrise")),
            new EmojiEntry(CollectionsKt.listOf("sunset", "city sunset", "সূর্যাস্ত", "surjasto"), CollectionsKt.listOf("city_sunset")),
            new EmojiEntry(CollectionsKt.listOf("city sunrise", "শহরে সূর্যোদয়"), CollectionsKt.listOf("city_sunrise")),
            new EmojiEntry(CollectionsKt.listOf("bridge", "সেতু", "ব্রিজ", "setu"), CollectionsKt.listOf("bridge_at_night")),
            new EmojiEntry(CollectionsKt.listOf("hot spring", "hotsprings", "উষ্ণ প্রস্রবণ"), CollectionsKt.listOf("hotsprings")),
            new EmojiEntry(CollectionsKt.listOf("carousel", "merry go round", "ক্যারোসেল"), CollectionsKt.listOf("carousel_horse")),
            new EmojiEntry(CollectionsKt.listOf("playground slide", "slide", "স্লাইড"), CollectionsKt.listOf("playground_slide")),
            new EmojiEntry(CollectionsKt.listOf("ferris wheel", "নাগরদোলা", "nagordola"), CollectionsKt.listOf("ferris_wheel")),
            new EmojiEntry(CollectionsKt.listOf("roller coaster", "রোলার কোস্টার"), CollectionsKt.listOf("roller_coaster")),
            new EmojiEntry(CollectionsKt.listOf("barber", "salon", "নাপিত", "সেলুন"), CollectionsKt.listOf("barber")),
            new EmojiEntry(CollectionsKt.listOf("circus", "সার্কাস"), CollectionsKt.listOf("circus_tent")),

            // Transit / Driving
            new EmojiEntry(CollectionsKt.listOf("steam locomotive", "বাষ্পীয় ইঞ্জিন"), CollectionsKt.listOf("steam_locomotive")),
            new EmojiEntry(CollectionsKt.listOf("railway car", "রেল কামরা"), CollectionsKt.listOf("railway_car")),
            new EmojiEntry(CollectionsKt.listOf("bullet train", "বুলেট ট্রেন"), CollectionsKt.listOf("bullettrain_side", "bullettrain_front")),
            new EmojiEntry(CollectionsKt.listOf("rail car", "রেলগাড়ি"), CollectionsKt.listOf("train2")),
            new EmojiEntry(CollectionsKt.listOf("metro", "metro rail", "মেট্রো", "মেট্রোরেল", "metrorail"), CollectionsKt.listOf("metro")),
            new EmojiEntry(CollectionsKt.listOf("light rail", "লাইট রেল"), CollectionsKt.listOf("light_rail")),
            new EmojiEntry(CollectionsKt.listOf("station", "railway station", "স্টেশন"), CollectionsKt.listOf("station")),
            new EmojiEntry(CollectionsKt.listOf("tram", "ট্রাম"), CollectionsKt.listOf("tram")),
            new EmojiEntry(CollectionsKt.listOf("monorail", "মনোরেল"), CollectionsKt.listOf("monorail")),
            new EmojiEntry(CollectionsKt.listOf("mountain railway", "পাহাড়ি রেল"), CollectionsKt.listOf("mountain_railway")),
            new EmojiEntry(CollectionsKt.listOf("oncoming bus"), CollectionsKt.listOf("oncoming_bus")),
            new EmojiEntry(CollectionsKt.listOf("trolleybus", "ট্রলিবাস"), CollectionsKt.listOf("trolleybus")),
            new EmojiEntry(CollectionsKt.listOf("minibus", "মিনিবাস"), CollectionsKt.listOf("minibus")),
            new EmojiEntry(CollectionsKt.listOf("ambulance", "অ্যাম্বুলেন্স"), CollectionsKt.listOf("ambulance")),
            new EmojiEntry(CollectionsKt.listOf("fire engine", "fire truck", "দমকল গাড়ি", "ফায়ার সার্ভিস"), CollectionsKt.listOf("fire_engine")),
            new EmojiEntry(CollectionsKt.listOf("police car", "পুলিশের গাড়ি"), CollectionsKt.listOf("police_car")),
            new EmojiEntry(CollectionsKt.listOf("oncoming police car"), CollectionsKt.listOf("oncoming_police_car")),
            new EmojiEntry(CollectionsKt.listOf("oncoming taxi"), CollectionsKt.listOf("oncoming_taxi")),
            new EmojiEntry(CollectionsKt.listOf("oncoming car", "oncoming automobile"), CollectionsKt.listOf("oncoming_automobile")),
            new EmojiEntry(CollectionsKt.listOf("blue car", "নীল গাড়ি"), CollectionsKt.listOf("blue_car")),
            new EmojiEntry(CollectionsKt.listOf("pickup truck", "পিকআপ", "pickup"), CollectionsKt.listOf("pickup_truck")),
            new EmojiEntry(CollectionsKt.listOf("truck", "ট্রাক"), CollectionsKt.listOf("truck")),
            new EmojiEntry(CollectionsKt.listOf("lorry", "articulated lorry", "লরি"), CollectionsKt.listOf("articulated_lorry")),
            new EmojiEntry(CollectionsKt.listOf("tractor", "ট্রাক্টর"), CollectionsKt.listOf("tractor")),
            new EmojiEntry(CollectionsKt.listOf("racing car", "রেসিং কার"), CollectionsKt.listOf("racing_car")),
            new EmojiEntry(CollectionsKt.listOf("racing motorcycle", "রেসিং মোটরসাইকেল"), CollectionsKt.listOf("racing_motorcycle")),
            new EmojiEntry(CollectionsKt.listOf("manual wheelchair", "wheelchair", "হুইলচেয়ার"), CollectionsKt.listOf("manual_wheelchair")),
            new EmojiEntry(CollectionsKt.listOf("motorized wheelchair", "electric wheelchair", "মোটরচালিত হুইলচেয়ার"), CollectionsKt.listOf("motorized_wheelchair")),
            new EmojiEntry(CollectionsKt.listOf("auto rickshaw", "rickshaw", "cng", "অটোরিকশা", "রিকশা", "সিএনজি"), CollectionsKt.listOf("auto_rickshaw")),
            new EmojiEntry(CollectionsKt.listOf("kick scooter", "push scooter"), CollectionsKt.listOf("scooter")),
            new EmojiEntry(CollectionsKt.listOf("skateboard", "স্কেটবোর্ড"), CollectionsKt.listOf("skateboard")),
            new EmojiEntry(CollectionsKt.listOf("roller skate", "রোলার স্কেট"), CollectionsKt.listOf("roller_skate")),
            new EmojiEntry(CollectionsKt.listOf("bus stop", "busstop", "বাস স্ট্যান্ড"), CollectionsKt.listOf("busstop")),
            new EmojiEntry(CollectionsKt.listOf("motorway", "highway", "মহাসড়ক"), CollectionsKt.listOf("motorway")),
            new EmojiEntry(CollectionsKt.listOf("railway track", "রেললাইন"), CollectionsKt.listOf("railway_track")),
            new EmojiEntry(CollectionsKt.listOf("oil drum", "তেলের ড্রাম"), CollectionsKt.listOf("oil_drum")),
            new EmojiEntry(CollectionsKt.listOf("fuel pump", "petrol pump", "পেট্রোল পাম্প", "জ্বালানি পাম্প"), CollectionsKt.listOf("fuelpump")),
            new EmojiEntry(CollectionsKt.listOf("wheel", "চাকা"), CollectionsKt.listOf("wheel")),
            new EmojiEntry(CollectionsKt.listOf("rotating light", "siren", "সাইরেন"), CollectionsKt.listOf("rotating_light")),
            new EmojiEntry(CollectionsKt.listOf("traffic light", "ট্রাফিক লাইট"), CollectionsKt.listOf("traffic_light")),
            new EmojiEntry(CollectionsKt.listOf("vertical traffic light", "উলম্ব ট্রাফিক লাইট"), CollectionsKt.listOf("vertical_traffic_light")),
            new EmojiEntry(CollectionsKt.listOf("stop sign", "octagonal sign", "স্টপ সাইন"), CollectionsKt.listOf("octagonal_sign")),
            new EmojiEntry(CollectionsKt.listOf("construction", "road work", "রাস্তার কাজ", "নির্মাণ কাজ"), CollectionsKt.listOf("construction")),

            // Transit / Navigation
            new EmojiEntry(CollectionsKt.listOf("anchor", "নোঙর"), CollectionsKt.listOf("anchor")),
            new EmojiEntry(CollectionsKt.listOf("ring buoy", "life buoy", "বয়া"), CollectionsKt.listOf("ring_buoy")),
            new EmojiEntry(CollectionsKt.listOf("canoe", "ডিঙি নৌকা", "ক্যানু"), CollectionsKt.listOf("canoe")),
            new EmojiEntry(CollectionsKt.listOf("speedboat", "স্পিডবোট"), CollectionsKt.listOf("speedboat")),
            new EmojiEntry(CollectionsKt.listOf("passenger ship", "যাত্রীবাহী জাহাজ"), CollectionsKt.listOf("passenger_ship")),
            new EmojiEntry(CollectionsKt.listOf("ferry", "ফেরি"), CollectionsKt.listOf("ferry")),
            new EmojiEntry(CollectionsKt.listOf("motor boat", "মোটরবোট"), CollectionsKt.listOf("motor_boat")),
            new EmojiEntry(CollectionsKt.listOf("small airplane", "ছোট বিমান"), CollectionsKt.listOf("small_airplane")),
            new EmojiEntry(CollectionsKt.listOf("airplane departure", "takeoff", "উড্ডয়ন"), CollectionsKt.listOf("airplane_departure")),
            new EmojiEntry(CollectionsKt.listOf("airplane arriving", "landing", "অবতরণ"), CollectionsKt.listOf("airplane_arriving")),
            new EmojiEntry(CollectionsKt.listOf("parachute", "প্যারাসুট"), CollectionsKt.listOf("parachute")),
            new EmojiEntry(CollectionsKt.listOf("seat", "airplane seat", "সিট", "আসন"), CollectionsKt.listOf("seat")),
            new EmojiEntry(CollectionsKt.listOf("helicopter", "হেলিকপ্টার"), CollectionsKt.listOf("helicopter")),
            new EmojiEntry(CollectionsKt.listOf("cable car", "suspension railway", "কেবল কার"), CollectionsKt.listOf("suspension_railway")),
            new EmojiEntry(CollectionsKt.listOf("mountain cableway", "কেবল কার"), CollectionsKt.listOf("mountain_cableway")),
            new EmojiEntry(CollectionsKt.listOf("aerial tramway", "কেবল কার"), CollectionsKt.listOf("aerial_tramway")),
            new EmojiEntry(CollectionsKt.listOf("satellite", "স্যাটেলাইট"), CollectionsKt.listOf("satellite")),
            new EmojiEntry(CollectionsKt.listOf("flying saucer", "ufo", "উড়ন্ত চাকতি"), CollectionsKt.listOf("flying_saucer")),
            new EmojiEntry(CollectionsKt.listOf("bellhop bell", "hotel bell", "বেল"), CollectionsKt.listOf("bellhop_bell")),
            new EmojiEntry(CollectionsKt.listOf("luggage", "suitcase", "লাগেজ", "ব্যাগ"), CollectionsKt.listOf("luggage")),

            // Time / astro
            new EmojiEntry(CollectionsKt.listOf("hourglass", "বালুঘড়ি"), CollectionsKt.listOf("hourglass")),
            new EmojiEntry(CollectionsKt.listOf("hourglass flowing sand", "বালুঘড়ি"), CollectionsKt.listOf("hourglass_flowing_sand")),
            new EmojiEntry(CollectionsKt.listOf("stopwatch", "স্টপওয়াচ"), CollectionsKt.listOf("stopwatch")),
            new EmojiEntry(CollectionsKt.listOf("timer", "timer clock", "টাইমার"), CollectionsKt.listOf("timer_clock")),
            new EmojiEntry(CollectionsKt.listOf("wall clock", "mantelpiece clock", "দেয়াল ঘড়ি"), CollectionsKt.listOf("mantelpiece_clock")),
            new EmojiEntry(CollectionsKt.listOf("full moon", "পূর্ণিমা", "purnima"), CollectionsKt.listOf("full_moon")),
            new EmojiEntry(CollectionsKt.listOf("new moon", "অমাবস্যা", "amaboshya"), CollectionsKt.listOf("new_moon")),
            new EmojiEntry(CollectionsKt.listOf("milky way", "galaxy", "ছায়াপথ"), CollectionsKt.listOf("milky_way")),

            // Weather
            new EmojiEntry(CollectionsKt.listOf("partly sunny", "আংশিক মেঘলা"), CollectionsKt.listOf("partly_sunny")),
            new EmojiEntry(CollectionsKt.listOf("thunderstorm", "thunder cloud and rain", "বজ্রঝড়"), CollectionsKt.listOf("thunder_cloud_and_rain")),
            new EmojiEntry(CollectionsKt.listOf("mostly sunny"), CollectionsKt.listOf("mostly_sunny")),
            new EmojiEntry(CollectionsKt.listOf("barely sunny"), CollectionsKt.listOf("barely_sunny")),
            new EmojiEntry(CollectionsKt.listOf("partly sunny rain"), CollectionsKt.listOf("partly_sunny_rain")),
            new EmojiEntry(CollectionsKt.listOf("snow cloud", "তুষার মেঘ"), CollectionsKt.listOf("snow_cloud")),
            new EmojiEntry(CollectionsKt.listOf("lightning", "বজ্রপাত", "bojropat"), CollectionsKt.listOf("lightning")),
            new EmojiEntry(CollectionsKt.listOf("tornado", "টর্নেডো"), CollectionsKt.listOf("tornado")),
            new EmojiEntry(CollectionsKt.listOf("fog", "কুয়াশা", "kuasha"), CollectionsKt.listOf("fog")),
            new EmojiEntry(CollectionsKt.listOf("wind", "windy", "বাতাস", "batash"), CollectionsKt.listOf("wind_blowing_face")),
            new EmojiEntry(CollectionsKt.listOf("cyclone", "ঘূর্ণিঝড়", "ghurnijhor"), CollectionsKt.listOf("cyclone")),
            new EmojiEntry(CollectionsKt.listOf("umbrella", "খোলা ছাতা"), CollectionsKt.listOf("umbrella")),
            new EmojiEntry(CollectionsKt.listOf("umbrella with raindrops", "বৃষ্টির ছাতা"), CollectionsKt.listOf("umbrella_with_rain_drops")),
            new EmojiEntry(CollectionsKt.listOf("zap", "flash", "ঝলক"), CollectionsKt.listOf("zap")),
            new EmojiEntry(CollectionsKt.listOf("snowman", "তুষারমানব"), CollectionsKt.listOf("snowman")),
            new EmojiEntry(CollectionsKt.listOf("comet", "ধূমকেতু", "dhumoketu"), CollectionsKt.listOf("comet")),
            new EmojiEntry(CollectionsKt.listOf("droplet", "water drop", "পানির ফোঁটা"), CollectionsKt.listOf("droplet")),
            new EmojiEntry(CollectionsKt.listOf("ocean", "সমুদ্র", "মহাসাগর", "somudro"), CollectionsKt.listOf("ocean"))
    );

    /**
     * Instance accessor that returns the static field itself, not a copy. Callers going through
     * INSTANCE and callers reading EmojiIndex.entries therefore share one list object.
     */
    public final List<EmojiEntry> getENTRIES() {
        // The field is final and assigned from listOf during class initialisation, so once that
        // has finished this never returns null.
        return entries;
    }
}
