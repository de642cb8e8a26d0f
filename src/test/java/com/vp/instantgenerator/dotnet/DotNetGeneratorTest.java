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

		assertTrue(printed.contains("Warning: Accounts.Account: The variable name(Total) of attribute(Total) is duplicated."), printed);
		assertTrue(printed.contains("1 warning(s), 0 error(s)"), printed);
		String account = Files.readString(dir.resolve("Accounts.Account.vb"));
		assertTrue(account.contains("Private _balance As Double") && account.contains("Private range As Integer"), account);
		assertTrue(account.contains("Public Property Balance() As Double"), account);
		assertTrue(account.contains("Public Sub Deposit(ByVal amount As Double, ByVal note As String)"), account);
		String savings = Files.readString(dir.resolve("Accounts.SavingsAccount.vb"));
		assertTrue(savings.contains("Inherits Account") && savings.contains("Public ReadOnly Property Rate() As Double"), savings);
		assertTrue(savings.contains("Public Function Interest(ByVal years As Integer) As Double"), savings);
	}

	/** Under the naming convention public names are PascalCase and the others camelCase; else the prefix. */
	@Test
	void namesAttributesByTheNamingConvention() {
		DotNetGeneratorOption convention = option(true);
		VBNetModelConvertor vb = new VBNetModelConvertor();

		assertEquals("Total", DotNetGeneratorUtil.createAttributeName("total", "Public", convention, vb));
		assertEquals("total", DotNetGeneratorUtil.createAttributeName("Total", "Private", convention, vb));
		assertEquals("mTotal", DotNetGeneratorUtil.createAttributeName("total", "Public", option(false), vb));
	}

	private static DotNetGeneratorOption option(boolean convention) {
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
