/*
 * Draws a stack of tile layers around a movable view and moves the player across them one tile per
 * step. setLayer supplies the layers and setTileData the per-layer lists of blocking tile ids, and
 * computeViewport then centerView fix the view before drawing. tryMove clamps the step to layer 0
 * and checks blocking tiles. It then hands off to a direction method that advances the walk frame
 * and either scrolls the view with pixelOffset or slides the player's screen position. The tile
 * position changes only when a step's last frame completes.
 */
import javax.microedition.lcdui.Graphics;

public final class MapRenderer {
  private int layerCount;
  /**
   * tileData[layer][0] lists the tile ids that block movement on that layer; tileLengths holds how
   * many of its entries are live, which can be fewer than the array length after removeTile.
   */
  public Grid[] layers;
  public byte[][][] tileData;
  private TileSet[] tileSets;
  private boolean scrolling;
  private Point viewport;
  public int[][] tileLengths;
  /**
   * viewOrigin is the map tile shown at the view's top-left, halfView the tile offset from that
   * corner at which scrolling starts, and pixelOffset the sub-tile shift of all layers while the
   * view scrolls.
   */
  private Point2 viewOrigin, halfView, pixelOffset;
  public Player player;
  public Point viewSize, tileSize;

  /**
   * viewport stays null until computeViewport runs, so that call must come before any drawing or
   * movement.
   */
  public MapRenderer(int layerCount) {
    this.layerCount = layerCount;

    // Create grids and tilesets for each map layer.
    layers = new Grid[this.layerCount];
    tileSets = new TileSet[this.layerCount];

    // Create lists of blocking tile values for each layer and index.
    tileData = new byte[this.layerCount][1][];
    tileLengths = new int[this.layerCount][1];

    viewOrigin = new Point2();
    halfView = new Point2();
    pixelOffset = new Point2();
    scrolling = false;
  }


  /* LAYER INTERFACE ****************************************************/

  public final void setLayer(int index,
                             TileSet tileSet,
                             String path) {
    layers[index] = new Grid(path);
    tileSets[index] = tileSet;
  }

  /**
   * Copies the ids, so later changes to the caller's array do not reach the stored list, and
   * resets the live length to the full length.
   */
  public final void setTileData(int layerIndex, int dataIndex, byte[] data) {
    tileData[layerIndex][dataIndex] = new byte[data.length];
    tileLengths[layerIndex][dataIndex] = data.length;
    System.arraycopy(data, 0,
                     tileData[layerIndex][dataIndex], 0,
                     data.length);
  }

  /**
   * Shifts entries after the first match one slot left. For example, [2, 3, 4] without 3 starts
   * [2, 4]. Without a match the list stays as it is.
   */
  public final boolean removeTile(int layerIndex, int dataIndex, byte value) {
    // With duplicates only the first match goes: [3, 3] without 3 becomes [3]. The last old slot
    // keeps a stale value, but the shorter length hides it from isFree.
    boolean found = false;
    int length = tileLengths[layerIndex][dataIndex];
    for (int i = 0; i < length; i++) {
      if (found) {
        tileData[layerIndex][dataIndex][i - 1] =
          tileData[layerIndex][dataIndex][i];
      }
      if (tileData[layerIndex][dataIndex][i] == value) {
        found = true;
      }
    }
    if (found) {
      tileLengths[layerIndex][dataIndex]--;
    }
    return found;
  }


  /* MOVEMENT ***********************************************************/

  public final boolean tryMove(byte direction,
                               byte frames,
                               Cell destination) {
    // Facing is updated even when no step is taken. The method returns true without moving when
    // the step is clamped, the direction is not 0 to 3, or any blocking layer has a listed tile at
    // the destination. Otherwise it returns dispatchMove's result, which is true only on the call
    // that finishes a step.
    Point2 pos = player.position;

    player.facing = direction;
    if (!computeStep(pos, destination, direction)) {
      return true;
    }

    // The caller must set destination.layer to a valid layer index.
    destination.tile =
      layers[destination.layer].cells[destination.position.y][destination.position.x];
    for (int i = 0; i < player.blockingLayers.length; i++) {
      if (!isFree(player.blockingLayers[i],
                  layers[player.blockingLayers[i]].cells[destination.position.y][destination.position.x])) {
        return true;
      }
    }

    return dispatchMove(direction, frames, destination.position);
  }

  /**
   * Player tile position relative to viewOrigin: a player at (16, 29) with origin (13, 26) is at
   * (3, 3) on screen.
   */
  public final Point2 offsetOf(Player sprite) {
    return new Point2(sprite.position.x - viewOrigin.x,
                      sprite.position.y - viewOrigin.y);
  }


  /* DRAWING ************************************************************/

  public final void drawLayer(Graphics g, int layerIndex) {
    Sprite sprite = null;

    // The loop covers one extra tile on every side so tiles shifted by pixelOffset during a scroll
    // still fill the edges; cells outside the layer or with no sprite in the tile set are skipped.
    for (int y = -1; y < viewport.y + 1; y++) {
      for (int x = -1; x < viewport.x + 1; x++) {
        if (x + viewOrigin.x >= 0 && x + viewOrigin.x < layers[layerIndex].width &&
            y + viewOrigin.y >= 0 && y + viewOrigin.y < layers[layerIndex].height &&
            (sprite = tileSets[layerIndex].getSprite(layers[layerIndex].getCell(new Point2(x + viewOrigin.x, y + viewOrigin.y)))) != null
           ) {
          sprite.draw(g,
                      new Point2(x * 16 + pixelOffset.x,
                                 y * 16 + pixelOffset.y)
                     );
        }
      }
    }
  }

  public final void draw(Graphics g) {
    for (int i = 0; i < layerCount; i++) {
      drawLayer(g, i);
    }
  }

  public final void drawPlayer(Graphics g) {
    // Frame column is facing * framesPerFacing + frame % framesPerFacing. With framesPerFacing 2,
    // facing 3 and frame 1 it is 7, read from x 112.
    int index = player.facing * player.framesPerFacing +
                player.frame % player.framesPerFacing;
    ImageUtil.drawClipped(g, player.dingImage,
                          player.screenPosition.x, player.screenPosition.y,
                          16, 16,
                          index * 16, player.frameY);
  }


  /* MOVEMENT HELPERS ***************************************************/

  public final boolean isFree(int layerIndex, byte tileId) {
    // A layer with no list set blocks nothing.
    if (tileData[layerIndex][0] == null) {
      return true;
    }
    
    int length = tileLengths[layerIndex][0];
    for (int d = 0; d < length; d++) {
      if (tileData[layerIndex][0][d] == tileId) {
        return false;
      }
    }

    return true;
  }

  // Directions: 0 = up, 1 = down, 2 = left, 3 = right.
  private boolean computeStep(Point2 source,
                              Cell destination,
                              byte direction) {
    // Steps are clamped to layer 0's bounds and return false when clamped. Every layer in
    // blockingLayers must be at least that size.
    destination.position = new Point2(source);
    switch (direction) {
      case 0: {
        destination.position.y =
          (source.y > 0 ? source.y - 1 : source.y);
        return (source.y != destination.position.y);
      }
      case 1: {
        destination.position.y =
          (source.y < layers[0].height - 1 ? source.y + 1 : source.y);
        return (source.y != destination.position.y);
      }
      case 2: {
        destination.position.x =
          (source.x > 0 ? source.x - 1 : source.x);
        return (source.x != destination.position.x);
      }
      case 3: {
        destination.position.x =
          (source.x < layers[0].width - 1 ? source.x + 1 : source.x);
        return (source.x != destination.position.x);
      }
      default: { return false; }
    }
  }

  private boolean dispatchMove(byte direction, byte frames, Point2 newPos) {
    switch (direction) {
      case 0: { return moveUp(newPos); }
      case 1: { return moveDown(newPos); }
      case 2: { return moveLeft(newPos); }
      case 3: { return moveRight(newPos); }
      default: { return false; }
    }
  }

  private boolean moveUp(Point2 newPos) {
    Point2 posOnScreen = offsetOf(player);
    if (viewOrigin.y == 0 && posOnScreen.y == 0) {
      return false;
    }
    boolean success = advanceFrame();
    // The view scrolls only when it can still move up and the player is at or above the middle
    // row; otherwise the player's screen position slides. posOnScreen is taken before the position
    // update, and viewOrigin moves in the same frame as the position, so the player's screen row
    // stays fixed while scrolling.
    if (viewOrigin.y != 0 && posOnScreen.y <= halfView.y) {
      scrolling = true;
    } else {
      scrolling = false;
    }
    if (success) {
      player.position = new Point2(newPos);
    }
    if (scrolling) {
      if (success) {
        viewOrigin.y--;
      }
      // Tiles slide by frame / slideSteps of a tile. With 16-pixel tiles, slideSteps 4 and frame 2
      // that is 8 pixels, and back to 0 once frame wraps.
      pixelOffset.set(0, (player.frame * tileSize.y) / player.slideSteps);
    } else {
      player.screenPosition = new Point2(offsetOf(player).x * tileSize.x,
                                   offsetOf(player).y * tileSize.y -
                                     (player.frame * tileSize.y) / player.slideSteps);
    }
    return success;
  }

  private boolean moveDown(Point2 newPos) {
    Point2 posOnScreen = offsetOf(player);
    // The view is at its lowest when viewOrigin.y equals layer height minus viewport height; a
    // player on the last screen row there cannot move down.
    if (viewOrigin.y == layers[0].height - viewport.y &&
        posOnScreen.y == viewport.y - 1) {
      return false;
    }
    boolean result = advanceFrame();
    if (viewOrigin.y != layers[0].height - viewport.y &&
        posOnScreen.y >= halfView.y) {
      scrolling = true;
    } else {
      scrolling = false;
    }
    if (result) {
      player.position = new Point2(newPos);
    }
    if (scrolling) {
      if (result) {
        viewOrigin.y++;
      }
      // A negative shift moves the tiles up as the player walks down, mirroring moveUp.
      pixelOffset.set(0, -(player.frame * tileSize.y) / player.slideSteps);
    } else {
      player.screenPosition = new Point2(offsetOf(player).x * tileSize.x,
                                   offsetOf(player).y * tileSize.y +
                                     (player.frame * tileSize.y) / player.slideSteps);
    }
    return result;
  }

  private boolean moveLeft(Point2 newPos) {
    // Mirrors moveUp on the x axis, with the same scroll and slide rules.
    Point2 posOnScreen = offsetOf(player);
    if (viewOrigin.x == 0 && posOnScreen.x == 0) {
      return false;
    }
    boolean result = advanceFrame();
    if (viewOrigin.x != 0 && posOnScreen.x <= halfView.x) {
      scrolling = true;
    } else {
      scrolling = false;
    }
    if (result) {
      player.position = new Point2(newPos);
    }
    if (scrolling) {
      if (result) {
        viewOrigin.x--;
      }
      pixelOffset.set((player.frame * tileSize.x) / player.slideSteps, 0);
    } else {
      player.screenPosition = new Point2(offsetOf(player).x * tileSize.x -
                                     (player.frame * tileSize.x) / player.slideSteps,
                                   offsetOf(player).y * tileSize.y);
    }
    return result;
  }

  private boolean moveRight(Point2 newPos) {
    // Mirrors moveDown on the x axis; the right edge is reached when viewOrigin.x equals layer
    // width minus viewport width.
    Point2 posOnScreen = offsetOf(player);
    if (viewOrigin.x == layers[0].width - viewport.x &&
        posOnScreen.x == viewport.x - 1) {
      return false;
    }
    boolean result = advanceFrame();
    if (viewOrigin.x != layers[0].width - viewport.x &&
        posOnScreen.x >= halfView.x) {
      scrolling = true;
    } else {
      scrolling = false;
    }
    if (result) {
      player.position = new Point2(newPos);
    }
    if (scrolling) {
      if (result) {
        viewOrigin.x++;
      }
      pixelOffset.set(-(player.frame * tileSize.x) / player.slideSteps, 0);
    } else {
      player.screenPosition = new Point2(offsetOf(player).x * tileSize.x +
                                     (player.frame * tileSize.x) / player.slideSteps,
                                   offsetOf(player).y * tileSize.y);
    }
    return result;
  }

  /**
   * frame counts frames within a step from 0 to speed - 1, and resets to 0 when it reaches speed.
   */
  private boolean advanceFrame() {
    // With speed 4 the first three calls leave frame at 1, 2 and 3 and return false, and the
    // fourth wraps it to 0 and returns true.
    player.frame++;
    if (player.frame == player.speed) {
      player.frame = 0;
      return true;
    } else {
      return false;
    }
  }


  /* VIEWPORT ***********************************************************/

  public final void computeViewport() {
    // For a viewport of 8 by 7 tiles, halfView is (3, 3), so the middle tile is three tiles from
    // the top-left corner on each axis.
    viewport = Point.divide(viewSize, tileSize);
    halfView.x = (viewport.x - 1) / 2;
    halfView.y = (viewport.y - 1) / 2;
  }

  public final void centerView() {
    // Puts the player halfView tiles from the corner and clamps the origin into layer 0, so near
    // an edge the player sits off-centre instead of the view showing past the map.
    Point2 origin = new Point2();
    origin.x = player.position.x - halfView.x;
    origin.y = player.position.y - halfView.y;

    if (origin.x < 0) {
      origin.x = 0;
    } else if (origin.x + viewport.x >= layers[0].width) {
      origin.x = layers[0].width - viewport.x;
    }
    if (origin.y < 0) {
      origin.y = 0;
    } else if (origin.y + viewport.y >= layers[0].height) {
      origin.y = layers[0].height - viewport.y;
    }
    
    viewOrigin.copyFrom(origin);
    
    // Sets screenPosition to the player's whole-tile offset in pixels.
    player.screenPosition = new Point2(offsetOf(player).x * tileSize.x,
                                 offsetOf(player).y * tileSize.y);
  }
}
