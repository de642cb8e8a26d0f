/*
 * Exercises the Ada 95 generator two ways. Two tests go through the command-line driver and check
 * the .ads package specifications written for the shared example and for a small inline project.
 * The third builds the code model factory directly with a custom option object and reads one
 * generated file from the returned result instead of from disk. That direct run loads templates
 * from target/classes/templates/ada95, so the build must have copied resources there first.
 */
package com.vp.instantgenerator.ada95;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

import v.ConverterOption;
import v.GeneratorDriver;
import v.ProjectFile;
import v.ufw;
import v.ufx;

class Ada95GeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesOnePackageSpecificationAPackage() throws Exception {
		String printed = GeneratorRun.generate("examples/ada95-csharp-vb.xml", "ada95", dir);

		// The example holds a name "range" that is reported as an error. GeneratorRun still
		// demands exit status 0, so such a reported error does not fail the run.
		assertTrue(printed.contains("Error: \"range\" is a reserved word."), printed);
		String accounts = Files.readString(dir.resolve("accounts.ads"));
		assertTrue(accounts.contains("type SavingsAccount_Type is new Accounts.Account_Type with record"), accounts);
		assertTrue(accounts.contains("type Account_Ptr is access all Account_Type'Class;"), accounts);
		assertTrue(accounts.contains("procedure deposit (This : Account_Type; amount : double; note : string);"), accounts);
		String customers = Files.readString(dir.resolve("customers.ads"));
		assertTrue(customers.contains("with Accounts; use Accounts;"), customers);
		assertTrue(customers.contains("function open (This : Customer_Type; kind : Accounts.SavingsAccount_Type) return Account_Ptr;"), customers);
	}

	/** An association end that is not navigable is no component and brings no with clause. */
	@Test
	void leavesOutANonNavigableEnd() throws Exception {
		Path project = Files.writeString(dir.resolve("t.xml"), "<project name='T'>"
			+ "<element type='Package' name='Zoo'><element type='Class' id='c1' name='Animal'/></element>"
			+ "<element type='Package' name='Staff'><element type='Class' id='c2' name='Keeper'/></element>"
			+ "<element type='Association' from='c2' to='c1'><element type='AssociationEnd' name='Carer'>"
			+ "<property name='navigable' value='false'/></element><element type='AssociationEnd' name='Herd'/></element></project>");
		GeneratorRun.generate(project.toString(), "ada95", dir.resolve("out"));
		String zoo = Files.readString(dir.resolve("out/zoo.ads"));
		// Carer is not navigable, so Zoo gets no with clause or component for Staff and Animal
		// stays a null record. Herd is navigable and shows up in Staff's spec typed by Zoo's
		// pointer.
		assertTrue(!zoo.contains("Staff") && zoo.contains("type Animal_Type is tagged null record;"), zoo);
		assertTrue(Files.readString(dir.resolve("out/staff.ads")).contains("Herd : Zoo.Animal_Ptr;"));
	}

	/** The options' patterns are resolved for the class; the parameter prefix applies to the owner parameter too. */
	@Test
	void bindsOperationsByTheOptions() throws Exception {
		// Only three option methods are overridden. ${package} and ${class} are placeholders
		// filled per class: for Customer, A_${class} becomes A_Customer, and the p_ prefix is then
		// added to give p_A_Customer.
		ConverterOption option = new ConverterOption() {
			public String getNameSuffix() {
				return "_Of_${package}";
			}

			public String getOwnerParameterName() {
				return "A_${class}";
			}

			public String getParameterPrefix() {
				return "p_";
			}
		};
		ufw result = GeneratorDriver.generate(new Ada95CodeModelFactory(option, new Ada95VariableResolver()),
			ProjectFile.load(new File("examples/ada95-csharp-vb.xml")), new File("target/classes/templates/ada95"));
		String customers = ((ufx) result.b("customers.ads")).getContent().toString();

		// The suffix resolves against the package of the referenced class. Account lives in
		// Accounts, so its pointer name becomes Account_Of_Accounts, both in the return type and
		// in the accounts component.
		assertTrue(customers.contains("function open (p_A_Customer : Customer_Type; p_kind : Accounts.SavingsAccount_Type) return Account_Of_Accounts;"), customers);
		assertTrue(customers.contains("accounts : Accounts.Account_Of_Accounts;"), customers);
	}
}
