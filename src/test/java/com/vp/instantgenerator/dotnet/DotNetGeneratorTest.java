/*
 * Covers the C# and VB.NET generators, which share one example project and one naming helper. The
 * file tests run the driver and compare fragments of the single file written per class, named
 * namespace.class. The last test calls DotNetGeneratorUtil.createAttributeName directly with an
 * option object built by option, so naming rules are checked without any project. The inline
 * project is generated once per language into separate subfolders, keeping the two outputs apart.
 */
package com.vp.instantgenerator.dotnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;
import com.vp.instantgenerator.dotnet.vb.VBNetModelConvertor;

import v.DotNetOptions;

class DotNetGeneratorTest {
	@TempDir
	Path dir;

	private String generate(String language) {
		return GeneratorRun.generate("examples/ada95-csharp-vb.xml", language, dir);
	}

	@Test
	void writesOneCSharpFileAClass() throws Exception {
		String printed = generate("csharp");

		// C# keeps total and Total as separate names, so this run reports no warning, unlike the
		// VB run of the same example.
		assertTrue(printed.contains("0 warning(s), 0 error(s)"), printed);
		String account = Files.readString(dir.resolve("Accounts.Account.cs"));
		assertTrue(account.contains("private double total;") && account.contains("public double Total;"), account);
		assertTrue(account.contains("public double Balance\n        {\n            get { return balance; }\n            set { balance = value; }"), account);
		assertFalse(account.contains("public double Range"), account);
		assertTrue(account.contains("public void Deposit(double amount, string note)"), account);
		assertTrue(Files.readString(dir.resolve("Accounts.SavingsAccount.cs")).contains("public class SavingsAccount : Account"));
		String customer = Files.readString(dir.resolve("Customers.Customer.cs"));
		assertTrue(customer.contains("private System.Collections.Generic.List<Accounts.Account> accounts;"), customer);
		assertTrue(customer.contains("public Accounts.Account Open(Accounts.SavingsAccount kind)"), customer);
	}

	/** VB ignores case: "total" and "Total" are one name, and a field with a property gets "_". */
	@Test
	void writesOneVisualBasicFileAClass() throws Exception {
		String printed = generate("vb");

		// VB compares names without case, so total and Total collide. That collision is the single
		// warning counted next.
		assertTrue(printed.contains("Warning: Accounts.Account: The variable name(Total) of attribute(Total) is duplicated."), printed);
		assertTrue(printed.contains("1 warning(s), 0 error(s)"), printed);
		String account = Files.readString(dir.resolve("Accounts.Account.vb"));
		// Balance gets a property, so its field takes a leading underscore. range has no property
		// and keeps its name.
		assertTrue(account.contains("Private _balance As Double") && account.contains("Private range As Integer"), account);
		assertTrue(account.contains("Public Property Balance() As Double"), account);
		assertTrue(account.contains("Public Sub Deposit(ByVal amount As Double, ByVal note As String)"), account);
		String savings = Files.readString(dir.resolve("Accounts.SavingsAccount.vb"));
		assertTrue(savings.contains("Inherits Account") && savings.contains("Public ReadOnly Property Rate() As Double"), savings);
		assertTrue(savings.contains("Public Function Interest(ByVal years As Integer) As Double"), savings);
	}

	/** A static field, a public field with a getter, an enumeration, and reserved words that VB quotes. */
	@Test
	void writesStaticsPropertiesEnumerationsAndQuotedNames() throws Exception {
		Path project = Files.writeString(dir.resolve("t.xml"), "<project name='T'><element type='Package' name='Garage'>"
			+ "<element type='Class' name='Vehicle'><property name='visibility' value='public'/>"
			+ "<element type='Attribute' name='built'><property name='type' value='int'/><property name='scope' value='classifier'/></element>"
			+ "<element type='Attribute' name='rating'><property name='type' value='int'/><property name='visibility' value='public'/>"
			+ "<property name='provideGetterMethod' value='true'/></element>"
			+ "<element type='Attribute' name='Step'><property name='type' value='int'/><property name='visibility' value='public'/></element>"
			+ "<element type='Operation' name='Stop'/></element>"
			+ "<element type='Class' name='Currency' stereotypes='enumeration'><property name='visibility' value='public'/>"
			+ "<element type='Attribute' name='euro'/><element type='Attribute' name='dollar'/></element></element></project>");
		GeneratorRun.generate(project.toString(), "csharp", dir.resolve("cs"));
		String vehicle = Files.readString(dir.resolve("cs/Garage.Vehicle.cs"));
		// built has classifier scope and so is static. rating is public with a getter, so its
		// field is renamed _Rating, leaving Rating for the property.
		assertTrue(vehicle.contains("private static int built;") && vehicle.contains("public int _Rating;"), vehicle);
		assertTrue(vehicle.contains("public int Rating\n        {\n            get { return _Rating; }"), vehicle);
		String currency = Files.readString(dir.resolve("cs/Garage.Currency.cs"));
		// Enumeration attributes become members with a raised first letter: euro becomes Euro.
		assertTrue(currency.contains("public enum Currency\n    {\n        Euro,\n        Dollar\n    }"), currency);

		// Step and Stop are VB reserved words and are written in brackets. The report announces
		// the conversion for Step.
		assertTrue(GeneratorRun.generate(project.toString(), "vb", dir.resolve("vb")).contains("\"Step\" is automatically converted to [Step]"));
		vehicle = Files.readString(dir.resolve("vb/Garage.Vehicle.vb"));
		assertTrue(vehicle.contains("Public [Step] As Integer") && vehicle.contains("Public Sub [Stop]()"), vehicle);
		currency = Files.readString(dir.resolve("vb/Garage.Currency.vb"));
		assertTrue(currency.contains("Public Enum Currency\n\n    Euro\n    Dollar\n\nEnd Enum"), currency);
	}

	/** Under the naming convention public names are PascalCase and the others camelCase; else the prefix. */
	@Test
	void namesAttributesByTheNamingConvention() {
		// With the convention on, visibility picks the case: Public total gives Total and Private
		// Total gives total. With it off, the option's prefix m is added and the name's first
		// letter raised, giving mTotal.
		DotNetGeneratorOption convention = option(true);
		VBNetModelConvertor vb = new VBNetModelConvertor();

		assertEquals("Total", DotNetGeneratorUtil.createAttributeName("total", "Public", convention, vb));
		assertEquals("total", DotNetGeneratorUtil.createAttributeName("Total", "Private", convention, vb));
		assertEquals("mTotal", DotNetGeneratorUtil.createAttributeName("total", "Public", option(false), vb));
	}

	private static DotNetGeneratorOption option(boolean convention) {
		// Anonymous DotNetOptions subclass that overrides only the prefix and the convention flag.
		// The flag returns the captured parameter.
		return new DotNetOptions("Object", "Object") {
			public String getAttributePrefix() {
				return "m";
			}

			public boolean isFollowingMSNamingConvention() {
				return convention;
			}
		};
	}
}
