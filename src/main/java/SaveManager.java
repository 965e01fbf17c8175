/*
 * Saves and restores game progress as one 13-byte record, packing each flag group into bytes with
 * the least significant bit first. save gathers inventory, clue, script and player state and
 * writes it, creating the store with a blank record on first use. restore reads the record back,
 * rebuilds that state and enters the saved map.
 */
import javax.microedition.rms.RecordStore;

/**
 * One 13-byte record. Byte 0 = 1, bytes 1-3 inventory flags, 4-5 clue flags, 6 choice-iterator
 * flags, 7-8 position, 9 facing, 10 map level, 11 score/100, 12 tile flag.
 */
public final class SaveManager {
	private static RecordStore store;
	private static int recordId = 1;

	static {
		try {
			store = RecordStore.openRecordStore("DetectiveDing", false);
		} catch (Exception e) {
		}
	}

	private static void openStore() {
		try {
			store = RecordStore.openRecordStore("DetectiveDing", false);
		} catch (Exception e) {
			// Opening without create fails when the store is missing, so it is created here with
			// one zeroed record, and that record's id is used by later reads and writes.
			byte[] data = new byte[13];
			try {
				store = RecordStore.openRecordStore("DetectiveDing", true);
				recordId = store.addRecord(data, 0, 13);
			} catch (Exception e2) {
			}
		}
	}

	public static final boolean save(MapController controller) {
		// A scratch array reused for each flag group; 24 entries cover 12 suspect slots plus 12
		// witness slots.
		int[] bits = new int[24];
		byte[] data = new byte[13];

		// Bytes 1-3 hold the inventory slots as bit flags.
		for (int i = 0; i < 12; i++) {
			if (Game.inventory.suspects[i] != null) {
				bits[i] = 1;
			} else {
				bits[i] = 0;
			}
			if (Game.inventory.witnesses[i] != null) {
				bits[i + 12] = 1;
			} else {
				bits[i + 12] = 0;
			}
		}
		// Suspect slots 0-7 fill byte 1. Byte 2 takes suspect slots 8-11 in its low nibble and
		// witness slots 0-3 above them, and byte 3 takes witness slots 4-11. With only suspect
		// slots 0 and 2 filled, byte 1 is 1 + 4 = 5.
		data[1] = (byte) (bits[7] * 128 + bits[6] * 64 + bits[5] * 32 + bits[4] * 16 + bits[3] * 8 + bits[2] * 4 + bits[1] * 2 + bits[0]);
		data[2] = (byte) (bits[15] * 128 + bits[14] * 64 + bits[13] * 32 + bits[12] * 16 + bits[11] * 8 + bits[10] * 4 + bits[9] * 2 + bits[8]);
		data[3] = (byte) (bits[23] * 128 + bits[22] * 64 + bits[21] * 32 + bits[20] * 16 + bits[19] * 8 + bits[18] * 4 + bits[17] * 2 + bits[16]);
		for (int i = 0; i < Clue.allClues.length; i++) {
			bits[i] = Clue.allClues[i].solved ? 1 : 0;
		}
		data[4] = (byte) (bits[7] * 128 + bits[6] * 64 + bits[5] * 32 + bits[4] * 16 + bits[3] * 8 + bits[2] * 4 + bits[1] * 2 + bits[0]);
		data[5] = (byte) (bits[15] * 128 + bits[14] * 64 + bits[13] * 32 + bits[12] * 16 + bits[11] * 8 + bits[10] * 4 + bits[9] * 2 + bits[8]);
		for (int i = 0; i < ChoiceIterator.scripts.length; i++) {
			bits[i] = ChoiceIterator.scripts[i].done ? 1 : 0;
		}
		data[6] = (byte) (bits[4] * 16 + bits[3] * 8 + bits[2] * 4 + bits[1] * 2 + bits[0]);

		data[7] = (byte) Game.player.position.x;
		data[8] = (byte) Game.player.position.y;
		data[9] = Game.player.facing;
		data[10] = GameCanvas.mapLevel;
		// Score is kept in hundreds, so 1250 saves as 12 and restores as 1200.
		data[11] = (byte) (Game.score / 100);
		if (controller.renderer.isFree(0, (byte) 17)) {
			data[12] = 1;
		} else {
			data[12] = 0;
		}
		data[0] = 1;
		openStore();
		try {
			store.setRecord(recordId, data, 0, 13);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static final boolean load() {
		byte[] data = new byte[13];
		try {
			store.getRecord(recordId, data, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static final boolean restore(MapController controller) {
		int[] bits = new int[24];
		byte[] data = new byte[13];
		try {
			store.getRecord(recordId, data, 0);
		} catch (Exception e) {
		}
		for (int i = 0; i < 8; i++) {
			// The shift binds tighter than the mask, so this reads bit i; a byte 1 holding 5 sets
			// bits 0 and 2.
			bits[i] = (data[1] >> i & 1) == 0 ? 0 : 1;
			bits[i + 8] = (data[2] >> i & 1) == 0 ? 0 : 1;
			bits[i + 16] = (data[3] >> i & 1) == 0 ? 0 : 1;
		}
		for (int i = 0; i < 12; i++) {
			// Each flag is cleared before its slot is either emptied or refilled through register.
			Suspect.suspects[i].revealed = false;
			Choice.all[i].registered = false;
			if (bits[i] == 0) {
				Game.inventory.suspects[i] = null;
			} else {
				Game.inventory.register(Suspect.suspects[i]);
			}
			if (bits[i + 12] == 0) {
				Game.inventory.witnesses[i] = null;
			} else {
				Game.inventory.register(Choice.all[i]);
			}
		}
		for (int i = 0; i < 8; i++) {
			bits[i] = (data[4] >> i & 1) == 0 ? 0 : 1;
			bits[i + 8] = (data[5] >> i & 1) == 0 ? 0 : 1;
		}
		for (int i = 0; i < Clue.allClues.length; i++) {
			Clue.allClues[i].solved = bits[i] != 0;
		}

		for (int i = 0; i < ChoiceIterator.scripts.length; i++) {
			bits[i] = (data[6] >> i & 1) == 0 ? 0 : 1;
			ChoiceIterator.scripts[i].done = bits[i] != 0;
		}

		Game.score = data[11] * 100;
		// The player is placed on the saved map before the saved tile flag is applied to it.
		controller.enterMap(Game.player, new Point2(data[7], data[8]), data[9], data[10]);
		if (data[12] == 1) {
			controller.renderer.removeTile(0, 0, (byte) 17);
		}
		return true;
	}
}
