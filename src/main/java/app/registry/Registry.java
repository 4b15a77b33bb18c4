/*
 * Builds one shared set of service objects and exposes it as Registry.Holder.INSTANCE, whose
 * public fields callers read directly. The JVM runs the nested class's static initializer once, on
 * first use of Holder, so the registry is created lazily and only once.
 */
package app.registry;

import java.util.HashMap;

import settings.ActiveDLightingSetting16;
import store.MapStore;
import values.ValueCache;
import util.cache.FileCacheHelper;

public final class Registry {
    public ListAction prefs;
    public IoUtils navigation;
    public MapStore cache;
    public CameraConnectionRepository factories;
    public ValueCache router;
    public ActiveDLightingSetting16 session;
    public FileCacheHelper colors;

    public static final class Holder {
        public static final Registry INSTANCE;

        static {
            Registry registry = new Registry();
            registry.navigation = new IoUtils();
            registry.prefs = new ListAction();
            MapStore mapStore = new MapStore();
            // The store's map is assigned right after construction, so every reader of cache
            // shares this one HashMap.
            mapStore.map = new HashMap<>();
            registry.cache = mapStore;
            registry.factories = new CameraConnectionRepository();
            registry.router = new ValueCache();
            registry.session = new ActiveDLightingSetting16(29);
            registry.colors = new FileCacheHelper(10);
            // INSTANCE is assigned only after every field is set, so readers never see a partly
            // filled registry.
            INSTANCE = registry;
        }
    }
}
