// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: a language of the instant generator (the languages of com.vp.instantgenerator). */
public class Language {
	private static final String[] NAMES = {"Java", "C++", "C#", "VB.NET", "Ada 95", "ActionScript", "Delphi", "IDL",
			"Objective-C", "Objective-C 2", "Perl", "PHP", "Python", "Ruby", "XML Schema"};
	private final String name;

	private Language(String name) {
		this.name = name;
	}

	public static Language[] getLanguages() {
		Language[] all = new Language[NAMES.length];
		for (int i = 0; i < all.length; i++) {
			all[i] = new Language(NAMES[i]);
		}
		return all;
	}

	public boolean isEnabled() {
		return true;
	}

	public String getName() {
		return name;
	}
}
