// Stand-in for net.fabricmc.api.ClientModInitializer (Fabric API/Loader; not the real code).
package net.fabricmc.api;

/** Client entrypoint named under {@code entrypoints.client} in fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
