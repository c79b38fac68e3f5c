// Stand-in for net.fabricmc.loader.api.metadata.ModMetadata (Fabric API/Loader; not the real code).
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

@FunctionalInterface
public interface ModMetadata {
    Version getVersion();
}
