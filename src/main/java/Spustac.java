/**
 * Starts the program by creating a 1300 by 700 Plocha.
 */
public class Spustac {

	public static void main(String[] args) {
		new Plocha(1300, 700);
	}
}
