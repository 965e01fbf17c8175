/**
 * Holds global game state in static fields and builds the menu tree once in a static initializer.
 * moveAndInteract finds the sprite on the faced cell of the map that a MapController registers in
 * Game.map. It stores that sprite in target, awards points and registers first discoveries in the
 * inventory, and reports whether there was something to interact with. Game.map must be set before
 * moveAndInteract runs.
 */
public final class Game {

  public static Player player;
  public static Element target;
  public static MapController map;
  public static ItemList questionMenu;
  public static ItemList investigateMenu;
  public static ItemList saveLoadMenu;
  public static ItemList confirmMenu;
  public static ItemList mainMenu;
  public static Registry inventory;
  public static int score;

  /* MENU PROTOTYPE INITIALIZATION ******************************************/

  static {
    // Score starts at 1000 and grows by 300 per newly registered suspect or choice in
    // moveAndInteract.
    Game.score = 1000;

    Game.player = new Player();
    player.frameY = 0;
    // A step lasts speed frames and slides frame * 16 / slideSteps pixels, so with both at 4 the
    // slide runs 4, 8 and 12 pixels before the step commits.
    player.framesPerFacing = 2;
    player.speed = 4;
    player.slideSteps = 4;

    Game.inventory = new Registry(12, 12);

    Game.questionMenu = new ItemList(3, 4);
    Game.investigateMenu = new ItemList(2, 4);

    Game.mainMenu = new ItemList(4, 5);
    Game.saveLoadMenu = new ItemList(3, 4);
    Game.confirmMenu = new ItemList(3, 4);

    Game.questionMenu.add(new Slot("\u8be2\u95ee", null));
    Game.questionMenu.add(new Slot("\u5a01\u5413", null));
    // investigateMenu is one shared instance linked from both questionMenu and mainMenu; the other
    // slots pass null instead of a menu.
    Game.questionMenu.add(new Slot("\u8ffd\u95ee >", Game.investigateMenu));

    Game.investigateMenu.add(new Slot("\u8bc1\u4eba >", null));
    Game.investigateMenu.add(new Slot("\u8bc1\u7269 >", null));

    Game.mainMenu.add(new Slot("\u67e5\u770b >", Game.investigateMenu));
    Game.mainMenu.add(new Slot("\u7cfb\u7edf >", Game.saveLoadMenu));
    Game.mainMenu.add(new Slot("\u5e2e\u52a9", null));
    Game.mainMenu.add(new Slot("\u56de\u4e3b\u83dc\u5355", null));

    Game.saveLoadMenu.add(new Slot("\u5b58\u50a8\u8fdb\u5ea6", null));
    Game.saveLoadMenu.add(new Slot("\u8bfb\u53d6\u8fdb\u5ea6", null));

    Game.confirmMenu.add(new Slot("\u9700\u8981", null));
    Game.confirmMenu.add(new Slot("\u4e0d\u9700\u8981", null));

    Game.confirmMenu.origin = new Point2(10, 29);
  }

  /* PUBLIC INTERFACE *******************************************************/

  public static final boolean moveAndInteract() {
    target = null;

    // Checks the cell one step ahead. A facing outside 0-3 checks the player's own cell.
    Point2 pos = new Point2(player.position);

    byte dir = player.facing;

    // 0 = up, 1 = down, 2 = left, 3 = right
    if (dir == 0) {
      pos.y--;
    } else if (dir == 1) {
      pos.y++;
    } else if (dir == 2) {
      pos.x--;
    } else if (dir == 3) {
      pos.x++;
    }

    int i = 0;
    while (i < map.spriteCount &&
           !map.sprites[i].position.sameAs(pos)) {
      i ++;
    }

    if (i < map.spriteCount) {
      target = map.sprites[i];

      if (target instanceof Choice) {
        return true;
      }

      // A sprite with no owner still counts as an interaction but gives no points.
      if (target.getOwner() == null) {
        return true;
      } else if (target.getOwner() instanceof Suspect
                 && !((Suspect) target.getOwner()).revealed) {
        score += 300;
        inventory.register((Suspect) map.sprites[i].getOwner());
        return true;
      } else if (target.getOwner() instanceof Choice) {
        // The registered check limits the 300 points to a choice's first registration; the suspect
        // branch tests revealed instead.
        if (!((Choice) target.getOwner()).registered) {
          score += 300;
          inventory.register((Choice) target.getOwner());
        }
        return true;
      } else {
        // Any other owner, such as a suspect already revealed, returns false but leaves target
        // set.
        return false;
      }
    } else {
      return false;
    }
  }
}
