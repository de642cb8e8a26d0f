/*
 * Runs the Perl generator on the shared Objective-C example. It checks Customer.pm and
 * Purchase.pm, each a module named package::Class, with inheritance declared through @ISA.
 */
package com.vp.instantgenerator.perl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

class PerlGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesAModuleAClass() throws Exception {
		String printed = GeneratorRun.generate("examples/objc-perl-python.xml", "perl", dir);
		assertTrue(printed.contains("Warning: Class \"Purchase\" ignore duplicate attribute \"customer\""), printed);
		String customer = Files.readString(dir.resolve("Customer.pm"));
		assertTrue(customer.startsWith("package people::Customer;") && customer.contains("our @ISA = ('people::Party');"), customer);
		assertTrue(customer.contains("sub rate {\n    my ($self, $amount, $months) = @_;"), customer);
		// The setter unpacks only $self and reads the new value from $_[1].
		assertTrue(customer.contains("sub setCredit {\n    my ($self) = @_;\n    $self->{credit} = $_[1];"), customer);
		// credit is initialised to 0, and the module must end with 1; because Perl requires a
		// loaded file to return a true value.
		assertTrue(customer.contains("    $self->{credit} = 0;") && customer.trim().endsWith("1;"), customer);
		assertTrue(Files.readString(dir.resolve("Purchase.pm")).contains("sub getOrders {\n    my ($self) = @_;\n    return $self->{orders};"));
	}
}
