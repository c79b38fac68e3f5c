// Stand-in for net.fabricmc.loader.api.Version (Fabric API/Loader; not the real code).
package net.fabricmc.loader.api;

@FunctionalInterface
public interface Version {
    String getFriendlyString();
}
