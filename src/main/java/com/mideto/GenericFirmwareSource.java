/*
 * Turns a JSON firmware list into FirmwareItems in the manager. The object must carry a "date"
 * later than the source's timestamp. Such a list becomes the new timestamp and is saved under the
 * category key. Each object in its "list" array then becomes an item with its title, subtitle,
 * article, description and "versions" entries, and state 550 is reported. The constructor feeds
 * loadList the saved copy, so items appear before any network answer.
 */
package com.mideto;

import com.mideto.stm32utils.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** @noinspection unused*/
public class GenericFirmwareSource extends FirmwareSource {
    private static final String FW_JSON = "https://downloads.example/firmware/firmware_list.json";

    public GenericFirmwareSource() {
        this(FW_JSON, "Generic");
    }

    /**
     * The setting "<category>_url" gives the list's address, url when it is not set.
     */
    public GenericFirmwareSource(final String url, final String category) {
        // url is fetched by reload. category is also the preference key of the cached list.
        this.url = PreferenceStore.getPrefs().getString(category + "_url", url);
        this.category = category;
        // With nothing saved, the default "[]" is an array, not an object, so parsing fails and
        // loadList returns without adding items.
        loadList(PreferenceStore.getPrefs().getString(category, "[]"));
    }

    @Override
    public final void loadList(final String s) {
        JSONObject jsonObject;
        JSONArray jsonArray = null;
        String fwTitle = "";
        String fwArticle = null;
        String fwSubtitle;
        String fwName;
        String fwUrl;
        String fwDescription;
        Date newDate = null;
        ArrayList<FirmwareEntry> firmwareResponse = new ArrayList<>();

        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            jsonObject = null;
        }

        // An empty object such as {} is dropped the same way.
        if (jsonObject == null || jsonObject.length() < 1)
            return;

        try {
            // fwTitle holds the date text only until it is parsed; a list without "date" loads
            // nothing.
            fwTitle = jsonObject.getString("date");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The pattern has no zone, so the date is read in the device's default time zone; text
        // that fails to parse leaves newDate null, and the list is refused below.
        final SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            newDate = format.parse(fwTitle);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only a list newer than the current one is stored and loaded
        if (newDate == null || !newDate.after(this.timestamp)) {
            return;
        }

        // The timestamp and the saved copy change before the items are read, so a list lacking
        // "list" still replaces the cache and adds no items.
        this.timestamp = newDate;
        PreferenceStore.putString2(category, s);

        try {
            jsonArray = jsonObject.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // One scratch list serves every item; addAll copies its entries into the item
                // before the next clear, so earlier items keep theirs.
                firmwareResponse.clear();
                try {
                    // Elements that are not objects are skipped.
                    if (jsonArray.get(i) instanceof JSONObject) {
                        try {
                            fwTitle = ((JSONObject) jsonArray.get(i)).getString("title");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fwTitle = "";
                        }

                        // A missing or empty title reads "NA (Generic)" whatever the category.
                        if (fwTitle.isEmpty()) {
                            fwTitle = "NA (Generic)";
                        }

                        try {
                            fwSubtitle = ((JSONObject) jsonArray.get(i)).getString("subtitle");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fwSubtitle = "";
                        }

                        try {
                            fwArticle = ((JSONObject) jsonArray.get(i)).getString("article");
                        } catch (JSONException e) {
                            fwArticle = null;
                        }

                        try {
                            fwDescription = ((JSONObject) jsonArray.get(i)).getString("description");
                        } catch (JSONException e) {
                            fwDescription = "NA";
                        }

                        try {
                            // A version lacking url or name stops the reading of further versions
                            // of this item, but the versions read before it stay and the item is
                            // still added; without "versions" the item has no files.
                            JSONArray fwListArray = ((JSONObject) jsonArray.get(i)).getJSONArray("versions");
                            for (int j = 0; j < fwListArray.length(); j++) {
                                fwUrl = ((JSONObject) fwListArray.get(j)).getString("url");
                                fwName = ((JSONObject) fwListArray.get(j)).getString("name");
                                firmwareResponse.add(new FirmwareEntry(fwName, fwUrl));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // -1 lets addFirmware give the item the next free id.
                        final var firmware = new FirmwareItem(-1, fwTitle, fwSubtitle, fwDescription, fwArticle);
                        firmware.files.addAll(firmwareResponse);
                        firmware.category = this.category;
                        FirmwareManager.addFirmware(firmware);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        MainActivity.instance.onStateChanged(550);
    }
}
