// Stand-in for net.fabricmc.loader.api.ModContainer (Fabric API/Loader; not the real code).
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

@FunctionalInterface
public interface ModContainer {
    ModMetadata getMetadata();
}
