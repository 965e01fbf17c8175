/*
 * Sets up and switches the tile maps the player walks on. The constructor registers the controller
 * as Game.map and builds a two-layer MapRenderer. It fills both tile sets from image sheet cells,
 * loads the base layer and the first overlay map, marks both layers as blocking and centres the
 * view. enterMap later swaps only layer 1, resets the visited flags and the element list, and
 * places story elements on the tiles whose ids mark them. draw paints the layers and then the
 * player on top.
 */
import javax.microedition.lcdui.Graphics;

public final class MapController {

  /**
   * Index n holds the flag for "/map/map1n.mp", n from 0 to 7; enterMap keeps only the current
   * map's flag set.
   */
  public boolean[] mapVisited = new boolean[8];

  /**
   * Names other than the eight known map paths report false.
   */
  public final boolean isMapVisited(String name) {
    if (name.equals("/map/map10.mp")) {
      return mapVisited[0];
    } else if (name.equals("/map/map11.mp")) {
      return mapVisited[1];
    } else if (name.equals("/map/map12.mp")) {
      return mapVisited[2];
    } else if (name.equals("/map/map13.mp")) {
      return mapVisited[3];
    } else if (name.equals("/map/map14.mp")) {
      return mapVisited[4];
    } else if (name.equals("/map/map15.mp")) {
      return mapVisited[5];
    } else if (name.equals("/map/map16.mp")) {
      return mapVisited[6];
    } else if (name.equals("/map/map17.mp")) {
      return mapVisited[7];
    } else {
      return false;
    }
  }

  /**
   * Names other than the eight known map paths are ignored.
   */
  public final void setMapVisited(String name, boolean isVisited) {
    if (name.equals("/map/map10.mp")) {
      mapVisited[0] = isVisited;
    } else if (name.equals("/map/map11.mp")) {
      mapVisited[1] = isVisited;
    } else if (name.equals("/map/map12.mp")) {
      mapVisited[2] = isVisited;
    } else if (name.equals("/map/map13.mp")) {
      mapVisited[3] = isVisited;
    } else if (name.equals("/map/map14.mp")) {
      mapVisited[4] = isVisited;
    } else if (name.equals("/map/map15.mp")) {
      mapVisited[5] = isVisited;
    } else if (name.equals("/map/map16.mp")) {
      mapVisited[6] = isVisited;
    } else if (name.equals("/map/map17.mp")) {
      mapVisited[7] = isVisited;
    }
  }

  public Player playerState;
  public TileSet[] tileSets;
  public MapRenderer renderer;
  /**
   * Elements placed on the current map, in placement order; only the first spriteCount entries are
   * live, and Game.moveAndInteract scans just those.
   */
  public Element[] sprites;
  public int spriteCount;

  /**
   * Order matters here: computeViewport must run before centerView because it sets halfView and
   * viewport. Both layers and renderer.player must also be set before centerView reads the
   * player's position and layer 0's size. The constructor places no elements, so spriteCount stays
   * 0.
   */
  public MapController(Player playerState) {
    this.playerState = playerState;
    // The start tile is (16, 29), facing 0, as tryMove numbers the directions.
    this.playerState.position = new Point2(16, 29);
    this.playerState.facing = 0;

    Game.map = this;
    
    renderer = new MapRenderer(2);
    renderer.viewSize = new Point(128, 112);
    renderer.tileSize = new Point(16, 16);
    renderer.computeViewport();
    
    tileSets = new TileSet[2];
    
    // Each loop pass adds two ids from adjacent rows: for i = 2, id 2 comes from (32, 0) and id 8
    // from (32, 16) of the scene sheet.
    tileSets[0] = new TileSet(22);
    for (int i = 1; i < 6; i++) {
      tileSets[0].addSprite((byte) i, new Sprite(ImageAssets.sceneImage, new Point2(16 * i, 0)));
      tileSets[0].addSprite((byte) (6 + i), new Sprite(ImageAssets.sceneImage, new Point2(16 * i, 16)));
    }
    tileSets[0].addSprite((byte) 6, new Sprite(ImageAssets.sceneImage, new Point2(0, 16)));
    tileSets[0].addSprite((byte) 12, new Sprite(ImageAssets.sceneImage, new Point2(0, 32)));
    tileSets[0].addSprite((byte) 13, new Sprite(ImageAssets.sceneImage, new Point2(16, 32)));
    tileSets[0].addSprite((byte) 14, new Sprite(ImageAssets.sceneImage, new Point2(0, 0)));
    // Ids 15 to 21 all reuse the cell at (32, 0), the same image as id 2.
    for (int i = 15; i <= 21; i++) {
      tileSets[0].addSprite((byte) i, new Sprite(ImageAssets.sceneImage, new Point2(32, 0)));
    }
    tileSets[0].addSprite((byte) 46, new Sprite(ImageAssets.sceneImage, new Point2(64, 32)));
    
    // Ids 23 to 34 come from the top row of the witness sheet; the other ids use scene sheet
    // cells, and several share one cell, such as 10 and 40 at (32, 32).
    tileSets[1] = new TileSet(54);
    tileSets[1].addSprite((byte) 1, new Sprite(ImageAssets.sceneImage, new Point2(48, 64)));
    tileSets[1].addSprite((byte) 2, new Sprite(ImageAssets.sceneImage, new Point2(64, 64)));
    tileSets[1].addSprite((byte) 3, new Sprite(ImageAssets.sceneImage, new Point2(80, 64)));
    // For i = 0 to 5 this adds ids 4 to 9 from row y = 80 and ids 14 to 19 from row y = 48.
    for (int i = 0; i < 6; i++) {
      tileSets[1].addSprite((byte) (4 + i), new Sprite(ImageAssets.sceneImage, new Point2(16 * i, 80)));
      tileSets[1].addSprite((byte) (14 + i), new Sprite(ImageAssets.sceneImage, new Point2(16 * i, 48)));
    }
    tileSets[1].addSprite((byte) 10, new Sprite(ImageAssets.sceneImage, new Point2(32, 32)));
    tileSets[1].addSprite((byte) 11, new Sprite(ImageAssets.sceneImage, new Point2(48, 32)));
    tileSets[1].addSprite((byte) 12, new Sprite(ImageAssets.sceneImage, new Point2(64, 32)));
    tileSets[1].addSprite((byte) 13, new Sprite(ImageAssets.sceneImage, new Point2(80, 32)));
    tileSets[1].addSprite((byte) 20, new Sprite(ImageAssets.sceneImage, new Point2(0, 64)));
    tileSets[1].addSprite((byte) 21, new Sprite(ImageAssets.sceneImage, new Point2(16, 64)));
    tileSets[1].addSprite((byte) 22, new Sprite(ImageAssets.sceneImage, new Point2(32, 64)));
    tileSets[1].addSprite((byte) 23, new Sprite(ImageAssets.witnessImage, new Point2(32, 0)));
    tileSets[1].addSprite((byte) 24, new Sprite(ImageAssets.witnessImage, new Point2(48, 0)));
    tileSets[1].addSprite((byte) 25, new Sprite(ImageAssets.witnessImage, new Point2(96, 0)));
    tileSets[1].addSprite((byte) 26, new Sprite(ImageAssets.witnessImage, new Point2(112, 0)));
    tileSets[1].addSprite((byte) 27, new Sprite(ImageAssets.witnessImage, new Point2(160, 0)));
    tileSets[1].addSprite((byte) 28, new Sprite(ImageAssets.witnessImage, new Point2(0, 0)));
    tileSets[1].addSprite((byte) 29, new Sprite(ImageAssets.witnessImage, new Point2(16, 0)));
    tileSets[1].addSprite((byte) 30, new Sprite(ImageAssets.witnessImage, new Point2(128, 0)));
    tileSets[1].addSprite((byte) 31, new Sprite(ImageAssets.witnessImage, new Point2(144, 0)));
    tileSets[1].addSprite((byte) 32, new Sprite(ImageAssets.witnessImage, new Point2(64, 0)));
    tileSets[1].addSprite((byte) 33, new Sprite(ImageAssets.witnessImage, new Point2(80, 0)));
    tileSets[1].addSprite((byte) 34, new Sprite(ImageAssets.witnessImage, new Point2(176, 0)));
    tileSets[1].addSprite((byte) 36, new Sprite(ImageAssets.sceneImage, new Point2(80, 48)));
    tileSets[1].addSprite((byte) 37, new Sprite(ImageAssets.sceneImage, new Point2(48, 64)));
    tileSets[1].addSprite((byte) 38, new Sprite(ImageAssets.sceneImage, new Point2(0, 48)));
    tileSets[1].addSprite((byte) 39, new Sprite(ImageAssets.sceneImage, new Point2(32, 48)));
    tileSets[1].addSprite((byte) 40, new Sprite(ImageAssets.sceneImage, new Point2(32, 32)));
    tileSets[1].addSprite((byte) 41, new Sprite(ImageAssets.sceneImage, new Point2(32, 48)));
    tileSets[1].addSprite((byte) 42, new Sprite(ImageAssets.sceneImage, new Point2(16, 48)));
    tileSets[1].addSprite((byte) 43, new Sprite(ImageAssets.sceneImage, new Point2(64, 32)));
    tileSets[1].addSprite((byte) 44, new Sprite(ImageAssets.sceneImage, new Point2(32, 48)));
    tileSets[1].addSprite((byte) 45, new Sprite(ImageAssets.sceneImage, new Point2(64, 64)));
    tileSets[1].addSprite((byte) 47, new Sprite(ImageAssets.sceneImage, new Point2(32, 64)));
    tileSets[1].addSprite((byte) 48, new Sprite(ImageAssets.sceneImage, new Point2(16, 48)));
    tileSets[1].addSprite((byte) 49, new Sprite(ImageAssets.sceneImage, new Point2(16, 64)));
    tileSets[1].addSprite((byte) 50, new Sprite(ImageAssets.sceneImage, new Point2(64, 0)));
    tileSets[1].addSprite((byte) 51, new Sprite(ImageAssets.sceneImage, new Point2(80, 48)));
    tileSets[1].addSprite((byte) 52, new Sprite(ImageAssets.sceneImage, new Point2(0, 96)));
    tileSets[1].addSprite((byte) 53, new Sprite(ImageAssets.sceneImage, new Point2(16, 96)));
    tileSets[1].addSprite((byte) 54, new Sprite(ImageAssets.sceneImage, new Point2(32, 96)));
    tileSets[1].addSprite((byte) 55, new Sprite(ImageAssets.sceneImage, new Point2(48, 96)));
    
    renderer.setLayer(0, tileSets[0], "/map/map0.mp");
    // Layer 1 starts as map10, the map tracked by mapVisited[0], though that flag is not set here.
    renderer.setLayer(1, tileSets[1], "/map/map10.mp");
    // Both layers block movement, so tryMove checks the destination tile in each against that
    // layer's list from loadTileData.
    int[] blockingLayers = new int[] { 0, 1 };
    this.playerState.blockingLayers = blockingLayers;
    renderer.player = this.playerState;
    renderer.centerView();
    
    loadTileData();

    // 28 slots; placeSprites adds at most 27 elements.
    sprites = new Element[28];
    
  }

  /**
   * The map byte selects layer 1's file by string concatenation, so map 3 loads "/map/map13.mp".
   * It also indexes mapVisited, so it must lie in 0 to 7.
   */
  public final void enterMap(Player playerState,
                             Point2 pos,
                             byte dir,
                             byte map) {
    this.playerState = playerState;
    this.playerState.position = new Point2(pos);
    this.playerState.facing = dir;

    Game.map = this;
    
    renderer.player = this.playerState;
    // centerView reads only layer 0, which enterMap never replaces, so centring before swapping
    // layer 1 gives the same view.
    renderer.centerView();
    
    renderer.setLayer(1, tileSets[1], "/map/map1" + map + ".mp");
    GameCanvas.mapLevel = map;
    // Reloading the blocking lists undoes any removeTile changes made on the previous map.
    loadTileData();
    for (int i = 0; i < 8; i++) {
      mapVisited[i] = false;
    }
    // The map entered counts as visited, so its elements are placed once.
    mapVisited[map] = true;
    // Old elements are dropped by resetting the count; map 0 gets none, and any other map has its
    // elements placed again on each entry.
    spriteCount = 0;
    if (map != 0) {
      placeSprites();
    }
  }

  /**
   * Layers first, then the player, so the player sprite is drawn over every tile.
   */
  public final void draw(Graphics g) {
    renderer.draw(g);
    renderer.drawPlayer(g);
  }

  /**
   * Lists the tile ids that block movement per layer; isFree treats any id not listed as walkable,
   * such as 1 on layer 0 or 52 to 55 on layer 1.
   */
  private void loadTileData() {
    renderer.setTileData(0, 0, new byte[] { 2, 3, 4, 5, 6, 14, 17 });
    renderer.setTileData(1, 0, new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9,
                                            10, 11, 12, 13, 14, 15,
                                            16, 17, 18, 19, 20, 21,
                                            22, 23, 24, 25, 26, 27,
                                            28, 29, 30, 31, 32,
                                            33, 34, 36, 37, 38,
                                            39, 40, 41, 42, 43,
                                            44, 45, 46, 47, 48,
                                            49, 50, 51
                                          });
  }
  
  /**
   * Each element goes to the first layer 1 cell holding its marker tile id, and the call order
   * sets its index in sprites. ChildElement.all needs at least 16 entries and Choice.all at least
   * 11.
   */
  public final void placeSprites() {
    placeSprite(ChildElement.all[0], (byte) 34);
    placeSprite(ChildElement.all[1], (byte) 47);
    placeSprite(ChildElement.all[2], (byte) 48);
    placeSprite(ChildElement.all[3], (byte) 49);
    placeSprite(ChildElement.all[4], (byte) 50);
    placeSprite(ChildElement.all[5], (byte) 51);
    placeSprite(ChildElement.all[6], (byte) 38);
    placeSprite(ChildElement.all[7], (byte) 39);
    placeSprite(ChildElement.all[8], (byte) 40);
    placeSprite(ChildElement.all[9], (byte) 36);
    placeSprite(ChildElement.all[10], (byte) 41);
    placeSprite(ChildElement.all[11], (byte) 42);
    placeSprite(ChildElement.all[12], (byte) 43);
    placeSprite(ChildElement.all[13], (byte) 44);
    placeSprite(ChildElement.all[14], (byte) 45);
    placeSprite(ChildElement.all[15], (byte) 37);
    placeSprite(Choice.all[10], (byte) 27);
    placeSprite(Choice.all[0], (byte) 28);
    placeSprite(Choice.all[1], (byte) 29);
    placeSprite(Choice.all[2], (byte) 23);
    placeSprite(Choice.all[3], (byte) 24);
    placeSprite(Choice.all[8], (byte) 30);
    placeSprite(Choice.all[9], (byte) 31);
    placeSprite(Choice.all[5], (byte) 33);
    placeSprite(Choice.all[4], (byte) 32);
    placeSprite(Choice.all[7], (byte) 26);
    placeSprite(Choice.all[6], (byte) 25);
  }

  /**
   * Scans layer 1 row by row and stops at the first match, so duplicate ids place the element only
   * at the topmost, leftmost one. With no match the element is neither moved nor added.
   */
  private void placeSprite(Element element, byte spriteId) {
    byte[][] map = renderer.layers[1].cells;
    for (int y = 0; y < renderer.layers[1].height; y++) {
      for (int x = 0; x < renderer.layers[1].width; x++) {
        if (map[y][x] == spriteId) {
          element.position = new Point2(x, y);
          sprites[spriteCount++] = element;
          return;
        }
      }
    }
  }

}
