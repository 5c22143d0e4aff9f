package unnamed;

import android.content.Context;

import com.mitetix.admixer.server.AdServer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The SDK's registry, used on the main thread: the media key and ad units given to init, the
 * unit config that the ad server answers, and the one running ad object of each unit.
 */
public class AdConfigManager {

    /** Told when a server config request ends, loaded or not. */
    public interface ServerConfigListener {
        void onServerConfigReady();
    }

    private static AdConfigManager instance;

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    private Context context;
    private String mediaKey;
    private final ArrayList<String> adUnits = new ArrayList<>();
    private final HashMap<String, JSONObject> unitConfigs = new HashMap<>();
    private final HashMap<String, ServerConfigListener> adObjects = new HashMap<>();
    private int closeDelay;
    private boolean configLoaded;
    private Request configRequest;

    /**
     * Sets the media key and the ad units that may load. The server config is asked again at the
     * next load.
     */
    public void init(Context context, String mediaKey, ArrayList<String> adUnits) {
        this.context = context.getApplicationContext();
        this.mediaKey = mediaKey;
        this.adUnits.clear();
        this.adUnits.addAll(adUnits);
        clearServerConfig();
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public boolean isAdUnitRegistered(String adUnitId) {
        return adUnits.contains(adUnitId);
    }

    /** The unit's config from the server, or null before it is loaded or for a unit it lacks. */
    public JSONObject getAdUnitConfig(String adUnitId) {
        return unitConfigs.get(adUnitId);
    }

    /** 0 banner, 1 interstitial. */
    public int getAdFormatType(String adUnitId) {
        JSONObject config = unitConfigs.get(adUnitId);
        return config == null ? 0 : config.optInt("format_type");
    }

    /** The server's rolling interval in ms (it sends seconds), else the default. */
    public long getRollingInterval(String adUnitId) {
        JSONObject config = unitConfigs.get(adUnitId);
        long seconds = config == null ? 0 : config.optLong("rolling_interval");
        return seconds > 0 ? seconds * 1000 : AdConstants.DEFAULT_ROLLING_INTERVAL;
    }

    /** Width in dp. */
    public int getAdWidth(String adUnitId) {
        JSONObject config = unitConfigs.get(adUnitId);
        return config == null ? 0 : config.optInt("width");
    }

    /** Height in dp. */
    public int getAdHeight(String adUnitId) {
        JSONObject config = unitConfigs.get(adUnitId);
        return config == null ? 0 : config.optInt("height");
    }

    /** Seconds before an interstitial can be closed. */
    public int getCloseDelay() {
        return closeDelay;
    }

    public boolean hasAdObject(String adUnitId) {
        return adObjects.containsKey(adUnitId);
    }

    public void addAdObject(String adUnitId, ServerConfigListener adObject) {
        adObjects.put(adUnitId, adObject);
    }

    public void removeAdObject(String adUnitId) {
        adObjects.remove(adUnitId);
    }

    /** false makes the next requestServerConfig ask the server again. */
    public void setConfigLoaded(boolean configLoaded) {
        this.configLoaded = configLoaded;
    }

    public void clearServerConfig() {
        if (configRequest != null) {
            configRequest.cancel();
            configRequest = null;
        }
        unitConfigs.clear();
        configLoaded = false;
    }

    /**
     * Asks the ad server for the registered units' config, on a request of the given priority,
     * unless it is loaded or already asked; then tells every registered ad object
     * onServerConfigReady on the main thread. A failed request leaves no unit config, which each
     * ad object reports.
     */
    public void requestServerConfig(int priority) {
        if (configLoaded) {
            notifyConfigReady();
            return;
        }
        if (configRequest != null) {
            return;
        }

        final String key = mediaKey;
        final ArrayList<String> units = new ArrayList<>(adUnits);
        configRequest = new Request(context, result -> {
            configRequest = null;
            onServerConfig(result.response);
        }) {
            @Override
            protected String execute() {
                JSONObject config = AdServer.requestConfig(key, units);
                return config == null ? null : config.toString();
            }
        };
        configRequest.setPriority(priority);
        configRequest.start();
    }

    private void onServerConfig(String answer) {
        unitConfigs.clear();
        if (answer == null) {
            Logger.error("Server config not loaded (media key : " + mediaKey + ")");
        } else {
            try {
                JSONObject config = new JSONObject(answer);
                closeDelay = config.optInt("close_delay");
                JSONObject units = config.getJSONObject("adunits");
                for (Iterator<String> it = units.keys(); it.hasNext(); ) {
                    String id = it.next();
                    unitConfigs.put(id, units.getJSONObject(id));
                }
                configLoaded = true;
            } catch (Exception e) {
                Logger.error("Server config not read : " + e);
            }
        }
        notifyConfigReady();
    }

    private void notifyConfigReady() {
        for (ServerConfigListener adObject : new ArrayList<>(adObjects.values())) {
            adObject.onServerConfigReady();
        }
    }
}
