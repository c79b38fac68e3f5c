/*
 * Holds the GUI layout in static state: a user UI scale and a position record per panel id. Panels
 * obtain their shared PanelState through panel(id) and mutate it directly; toJson and fromJson
 * save and restore the scale and the placed panels, with fromJson creating records for ids not
 * requested yet.
 */
package net.peldatix.gui;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.peldatix.gui.render.UiFont;
import net.minecraft.client.Minecraft;

public final class GuiLayout {

  /**
   * 0 means automatic; a positive value is a fixed scale, stored already clamped to the UiFont
   * range.
   */
  private static int uiScale = 0;

  /**
   * Mutable record shared by reference; placed marks whether x and y hold a position worth saving.
   */
  public static final class PanelState {

    public float x;
    public float y;
    public boolean collapsed;
    public boolean placed;
  }

  /**
   * LinkedHashMap keeps first-request order, which is also the order panels are written to JSON.
   */
  private static final Map<String, PanelState> PANELS = new LinkedHashMap<>();

  private GuiLayout() {}

  /**
   * Creates a default state on first request, so each id always maps to the same shared instance.
   */
  public static PanelState panel(String id) {
    return PANELS.computeIfAbsent(id, key -> new PanelState());
  }

  /**
   * Coordinates are kept but placed is cleared, so toJson leaves a panel out until it is placed
   * again.
   */
  public static void resetPanels() {
    for (PanelState state : PANELS.values()) {
      state.placed = false;
      state.collapsed = false;
    }
  }

  public static int getUiScaleSetting() {
    return uiScale;
  }

  public static void setUiScaleSetting(int value) {
    // Zero or negative selects automatic mode; anything else is clamped, so a value above
    // UiFont.MAX_SCALE is stored as MAX_SCALE.
    uiScale = value <= 0 ? 0 : Math.max(UiFont.MIN_SCALE, Math.min(UiFont.MAX_SCALE, value));
  }

  public static int resolveUiScale() {
    if (uiScale > 0) {
      return uiScale;
    }
    return autoUiScale();
  }

  public static int autoUiScale() {
    int windowHeight = Minecraft.getInstance().getWindow().getHeight();
    // One scale step per 450 window pixels of height, rounded: 1080 gives 2.4, so 2; 1440 gives
    // 3.2, so 3; then clamped to the UiFont range.
    return Math.max(UiFont.MIN_SCALE, Math.min(UiFont.MAX_SCALE, Math.round(windowHeight / 450.0F)));
  }

  public static JsonObject toJson() {
    JsonObject root = new JsonObject();
    root.addProperty("uiScale", uiScale);
    JsonObject panels = new JsonObject();
    for (Map.Entry<String, PanelState> entry : PANELS.entrySet()) {
      PanelState state = entry.getValue();
      // Unplaced panels are skipped, so their default coordinates never reach the saved layout.
      if (!state.placed) {
        continue;
      }
      JsonObject panel = new JsonObject();
      panel.addProperty("x", state.x);
      panel.addProperty("y", state.y);
      panel.addProperty("collapsed", state.collapsed);
      panels.add(entry.getKey(), panel);
    }
    root.add("panels", panels);
    return root;
  }

  public static void fromJson(JsonObject root) {
    if (root.has("uiScale")) {
      // Goes through the setter so a stored scale out of range is clamped on load.
      setUiScaleSetting(root.get("uiScale").getAsInt());
    }
    if (!root.has("panels")) {
      return;
    }
    JsonObject panels = root.getAsJsonObject("panels");
    for (String key : panels.keySet()) {
      JsonObject panel = panels.getAsJsonObject(key);
      PanelState state = panel(key);
      state.x = panel.get("x").getAsFloat();
      state.y = panel.get("y").getAsFloat();
      // collapsed is optional and defaults to false, while x and y are read unconditionally.
      state.collapsed = panel.has("collapsed") && panel.get("collapsed").getAsBoolean();
      // Loaded panels count as placed, so they are written back on the next save.
      state.placed = true;
    }
  }
}
