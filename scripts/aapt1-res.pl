#!/usr/bin/env perl
# Rewrites, in place, a library's res/ folder (compiled for aapt2) into what Debian's aapt v1 reads.
use strict; use warnings; use File::Find;
my $res = shift;
my %macro;
my @files;
find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $res);
for my $f (@files) {            # collect <macro name="x">v</macro> definitions
  next unless $f =~ m{/values[^/]*/};
  open my $in, '<', $f or die; local $/; my $t = <$in>; close $in;
  while ($t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $macro{$1} = $2; }
}
for my $f (@files) {
  open my $in, '<', $f or die; local $/; my $t = <$in>; close $in;
  my $o = $t;
  $t =~ s{<macro name="[^"]+">[^<]*</macro>\s*}{}g;
  $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
  if ($f =~ m{/values[^/]*/}) {
    $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $t =~ s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
    # android: attrs inside declare-styleable must not redefine a format
    $t =~ s{(<declare-styleable\b.*?</declare-styleable>)}{ my $s = $1; $s =~ s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g; $s =~ s{<attr format="[^"]*" (name="android:[^"]+")}{<attr $1}g; $s }gse;
  } else {
    $t =~ s{"\@id/}{"\@+id/}g;
  }
  if ($t ne $o) { open my $out, '>', $f or die; print $out $t; close $out; }
}
