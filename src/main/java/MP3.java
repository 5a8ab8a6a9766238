import java.io.BufferedInputStream;
import java.io.FileInputStream;

import javazoom.jl.player.Player;

/*
 * trieda prehra mp3 subor vo vlastnom vlakne, aby hra nestala
 */
public class MP3 {
	private String subor;
	private Player player;

	public MP3(String subor) {
		this.subor = subor;
	}

	public void close() {
		if (player != null)
			player.close();
	}

	// subor sa otvori znova, takze sa zvuk da zahrat aj po close()
	public void play() {
		try {
			player = new Player(new BufferedInputStream(new FileInputStream(subor)));
		} catch (Exception e) {
			System.out.println("Problem playing file " + subor + ": " + e);
			return;
		}
		// Copied into a final local so this thread keeps its own player even if a later play()
		// replaces the field.
		final Player p = player;
		new Thread() {
			public void run() {
				try {
					p.play();
				} catch (Exception e) {
					System.out.println("Problem playing file " + subor + ": " + e);
				}
			}
		}.start();
	}
}
