/*
 * Item3 holds one study item, built from a database cursor row, from explicit values, or from a
 * Parcel. The constructors copy the row's columns into public fields and then pick an ItemDetail
 * subclass by mimetypeId range: below 100 elementary, below 1000 word, below 2000 sentence,
 * otherwise pattern. getLevel uses the same bounds but returns NON from 3000 upward, while the
 * constructors still build PatternItemData there. getPos and getCleanContent read shared
 * singletons on every call, so their results follow the current global settings. writeToParcel and
 * readFromParcel must keep the same field order.
 */
package lib.wordbit.data.data3;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.AppSettings;
import unnamed.ContentOptions;
import unnamed.ElementaryItemData;
import unnamed.ItemDetail;
import unnamed.ItemInfo;
import unnamed.PatternItemData;
import unnamed.SentenceItemData;
import unnamed.TextFormatter;
import unnamed.WordItemData;

public class Item3 implements Parcelable {

    /**
     * Column names that both cursor constructors look up. They are public static and not final, so
     * reassigning one changes which column every later cursor read uses.
     */
    public static String categoryIdKey = "category_id";
    public static String itemIdKey = "item_id";
    public static String posKey = "pos";
    public static String abcPosKey = "abc_pos";
    public static String mimetypeIdKey = "mimetype_id";
    public static String contentKey = "content";
    public static String dataKey = "data";
    public static String skipFlagKey = "skip_flag";


    /**
     * Updated only by fromCursor. The other constructors and the Parcel path leave it untouched.
     */
    public static Item3 lastInstance = null;

    /**
     * Uses the one-argument constructor, so the detail is always built with mode 0.
     */
    public static Item3 fromCursor(Cursor cursor) {
        lastInstance = new Item3(cursor);
        return lastInstance;
    }


    public int categoryId;
    public int itemId;
    public int pos;
    public int abcPos;
    public int mimetypeId;
    public String content;
    public int skipFlag = 0;

    public ItemDetail detail;
    public ItemInfo info;
    
    public ItemInfo getInfo() {
        return info;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public ItemDetail getDetail() {
        return detail;
    }


    /**
     * Starts at 0 and no constructor shown assigns it. The one-argument cursor constructor reads
     * it before anything could change it, so that path always passes 0 to the detail.
     */
    public int mode = 0;

    /**
     * Set only by the explicit-value constructor. It is not written to the Parcel, so it is null
     * after unparcelling.
     */
    public String subtitle;

    public int getItemId() {
        return itemId;
    }

    public int getMimetypeId() {
        return mimetypeId;
    }

    /**
     * Reads AppSettings on every call, so the same item can report a different position after the
     * ordering setting changes.
     */
    public int getPos() {
        if(AppSettings.INSTANCE.isAbcOrder()) {
            return abcPos;
        } else {
            return pos;
        }
    }

    /**
     * Non-breaking spaces become plain spaces before TextFormatter runs. A null content throws
     * here, because replaceAll is called on it.
     */
    public String getCleanContent() {
        String val = content.replaceAll("\u00A0", " ");
        val = TextFormatter.INSTANCE.format(val);
        if(ContentOptions.INSTANCE.hideBracketsPrimary() || ContentOptions.INSTANCE.hideBracketsSecondary()) {
            // strip text in parentheses
            val = val.replaceAll("(\\([^\\)]+\\))", "");
        }
        return val;
    }


    public int getSkipFlag() {
        return skipFlag;
    }

    /**
     * The detail title is preferred. Only when it is null or empty does the raw content get
     * formatted, so detail must be non-null.
     */
    public String getDisplayName() {
        String val = detail.getTitle();
        if(TextUtils.isEmpty(val)) {
            val = TextFormatter.INSTANCE.format(content);
        }
        return val;
    }

    /**
     * For example, 50 gives ELEMENTRY, 1500 gives SENTENCE, 2999 gives PATTERN and 3000 gives NON.
     * Negative ids fall into ELEMENTRY.
     */
    public Level getLevel() {
        Level level = Level.NON;
        if(mimetypeId < 100) {
            level = Level.ELEMENTRY;
        } else if(mimetypeId < 1000) {
            level = Level.WORD;
        } else if(mimetypeId < 2000) {
            level = Level.SENTENCE;
        }else if(mimetypeId < 3000) {
            level = Level.PATTERN;
        }
        return level;
    }

    public void setSkipFlag(int skipFlag) {
        this.skipFlag = skipFlag;
    }

    public enum Level {
        ELEMENTRY, WORD, SENTENCE, PATTERN, NON
    }

    public int defaultMode = 2;

    /**
     * Every key column must be in the cursor's projection. ItemInfo reads the same current row, so
     * the cursor must already sit on the wanted row.
     */
    public Item3(Cursor cursor) {
        this.categoryId = cursor.getInt(cursor.getColumnIndex(categoryIdKey));
        this.itemId = cursor.getInt(cursor.getColumnIndex( itemIdKey));
        this.pos = cursor.getInt(cursor.getColumnIndex( posKey));

        this.abcPos = cursor.getInt(cursor.getColumnIndex( abcPosKey));

        this.mimetypeId = cursor.getInt(cursor.getColumnIndex(mimetypeIdKey));
        this.content = cursor.getString(cursor.getColumnIndex(contentKey));

        this.skipFlag = cursor.getInt(cursor.getColumnIndex(skipFlagKey));

        this.info = new ItemInfo(cursor);

        // The raw data column goes to the detail with an empty subtitle. The detail type is chosen
        // by the same ranges as getLevel, except that 3000 and above still map to pattern.
        String data = cursor.getString(cursor.getColumnIndex(dataKey));
        if(mimetypeId <100) {
            this.detail = new ElementaryItemData(mimetypeId, content, "", data, mode);
        } else if(mimetypeId <1000) {
            this.detail = new WordItemData(mimetypeId, content, "", data, mode);
        } else if(mimetypeId <2000) {
            this.detail = new SentenceItemData(mimetypeId, content, "", data, mode);
        } else {
            this.detail = new PatternItemData(mimetypeId, content, "", data, mode);
        }
    }

    /**
     * Identical to the one-argument form except that the mode parameter, which shadows the field,
     * reaches the detail. The mode field itself stays 0.
     */
    public Item3(Cursor cursor, int mode) {
        this.categoryId = cursor.getInt(cursor.getColumnIndex(categoryIdKey));
        this.itemId = cursor.getInt(cursor.getColumnIndex( itemIdKey));
        this.pos = cursor.getInt(cursor.getColumnIndex( posKey));

        this.abcPos = cursor.getInt(cursor.getColumnIndex( abcPosKey));

        this.mimetypeId = cursor.getInt(cursor.getColumnIndex(mimetypeIdKey));
        this.content = cursor.getString(cursor.getColumnIndex(contentKey));

        this.skipFlag = cursor.getInt(cursor.getColumnIndex(skipFlagKey));

        this.info = new ItemInfo(cursor);

        String data = cursor.getString(cursor.getColumnIndex(dataKey));
        if(mimetypeId <100) {
            this.detail = new ElementaryItemData(mimetypeId, content, "", data, mode);
        } else if(mimetypeId <1000) {
            this.detail = new WordItemData(mimetypeId, content, "", data, mode);
        } else if(mimetypeId <2000) {
            this.detail = new SentenceItemData(mimetypeId, content, "", data, mode);
        } else {
            this.detail = new PatternItemData(mimetypeId, content, "", data, mode);
        }


    }


    /**
     * mimetypeId is copied from categoryId, so the category id picks the detail type. For example,
     * categoryId 1200 gives SentenceItemData. The detail mode is fixed at 2 and skipFlag is reset
     * to 0.
     */
    public Item3(int itemId, String data, int categoryId, int abcPos, int pos, String content, String subtitle) {
        this.itemId = itemId;
        this.categoryId = categoryId;
        this.info = new ItemInfo(categoryId);
        this.content = content;
        this.subtitle = subtitle;
        this.abcPos = abcPos;
        this.pos = pos;
        this.mimetypeId = categoryId;
        this.skipFlag = 0;

        if(mimetypeId <100) {
            this.detail = new ElementaryItemData(mimetypeId, content, subtitle, data, 2);
        } else if(mimetypeId <1000) {

            this.detail = new WordItemData(mimetypeId, content, subtitle, data, 2);
        } else if(mimetypeId <2000) {
            this.detail = new SentenceItemData(mimetypeId, content, subtitle, data, 2);
        } else {
            this.detail = new PatternItemData(mimetypeId, content, subtitle, data, 2);
        }

    }

    /**
     * Reached through CREATOR when the system rebuilds an Item3 from a Parcel.
     */
    public Item3(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item3> CREATOR = new Creator<Item3>() {
        @Override
        public Item3 createFromParcel(Parcel in) {
            return new Item3(in);
        }

        @Override
        public Item3[] newArray(int size) {
            return new Item3[size];
        }
    };

    /**
     * The read order must mirror writeToParcel field for field. subtitle and mode are not carried,
     * so they come back as null and 0.
     */
    public final void readFromParcel(Parcel in) {
        categoryId = in.readInt();
        itemId = in.readInt();
        pos = in.readInt();
        abcPos = in.readInt();
        mimetypeId = in.readInt();
        content = in.readString();
        skipFlag = in.readInt();
        info = (ItemInfo) in.readValue(ItemInfo.class.getClassLoader());
        detail = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
    }

    /**
     * info and detail go through writeValue, which records each value's type so that readValue can
     * rebuild it. Both must therefore be of a type Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeInt(itemId);
        dest.writeInt(pos);
        dest.writeInt(abcPos);
        dest.writeInt(mimetypeId);
        dest.writeString(content);
        dest.writeInt(skipFlag);
        dest.writeValue(info);
        dest.writeValue(detail);
    }
}
