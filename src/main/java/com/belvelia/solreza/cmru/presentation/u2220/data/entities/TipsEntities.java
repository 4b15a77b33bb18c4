/*
 * A static catalogue of tip entries. Each enum constant carries a fixed pair of string resource
 * ids, and the outer class holds nothing else.
 */
package com.belvelia.solreza.cmru.presentation.u2220.data.entities;

public final class TipsEntities {
    /**
     * Each item pairs a title string resource with a description string resource; the constructor
     * takes the title first.
     */
    public enum TipsItem {
        /**
         * Constants keep their declaration order, so ordinal() and values() follow this list.
         * Inserting or moving an item shifts the ordinal of every item after it.
         */
        HowToUserSetting(2131821059, 2131821536),
        MotifRecords(2131821134, 2131821549),
        MotifPortrait(2131821132, 2131821548),
        MotifSelfy(2131821141, 2131821552),
        MotifRelatives(2131821136, 2131821550),
        MotifPersonNight(2131821123, 2131821544),
        MotifSportsOutdoor(2131821147, 2131821555),
        MotifSportsIndoor(2131821145, 2131821554),
        MotifNature(2131821117, 2131821542),
        MotifStreet(2131821152, 2131821557),
        MotifRiver(2131821138, 2131821551),
        MotifMagicHour(2131821115, 2131821541),
        MotifNight(2131821119, 2131821543),
        MotifStars(2131821149, 2131821556),
        MotifAmusementParkNight(2131821104, 2131821537),
        MotifPlant(2131821130, 2131821547),
        MotifTreeViewing(2131821154, 2131821558),
        MotifEatingOut(2131821109, 2131821539),
        MotifEating(2131821107, 2131821538),
        MotifPetOutdoor(2131821128, 2131821546),
        MotifPetIndoor(2131821126, 2131821545),
        MotifForAuction(2131821112, 2131821540),
        MotifSmallItems(2131821143, 2131821553);

        /**
         * Both ids are public final fields that callers read directly; there are no getters.
         */
        public final int descriptionResId;
        public final int titleResId;

        /**
         * The argument order is title then description, the reverse of the field declaration order.
         */
        TipsItem(int titleResId, int descriptionResId) {
            // In every row the first number becomes titleResId, e.g. MotifSmallItems has title
            // 2131821143 and description 2131821553.
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
        }
    }
}
