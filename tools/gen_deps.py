"""Print flat <dependency> entries (no transitives) for androidx AAR roots.
usage: gen_deps.py [--bom G:A:V] MAIN_G:A:V ... -- TEST_G:A:V ...
Highest version wins (as Gradle does); KMP root modules (X with an X-android sibling) are dropped;
kotlin stdlib is left to the pom. Every entry gets <exclusions>*:*</exclusions> because androidx POMs
omit <type>aar</type> on many dependencies and use hard version ranges that Maven cannot reconcile."""
import sys, subprocess, re
import os
WALK=os.path.join(os.path.dirname(os.path.abspath(__file__)),'walk.py')
args=sys.argv[1:]; bom=[]
while args and args[0]=='--bom': bom+=args[:2]; args=args[2:]
i=args.index('--'); main=args[:i]; test=args[i+1:]
def closure(roots):
    out=subprocess.run([sys.executable,WALK,*bom,*roots],capture_output=True,text=True).stdout
    res={}
    for l in out.splitlines():
        m=re.match(r'(\S+?):(\S+?):(\S*) pack=(\S+)',l)
        g,a,v,p=m.groups(); res[(g,a)]=(v,p)
    return res
allc=closure(main+test); mainc=closure(main)
def vkey(v): return [(1,int(p),'') if p.isdigit() else (0,0,p) for p in re.split(r'[.-]',v)]
keep=[]
for (g,a),(v,p) in sorted(allc.items()):
    if g.startswith('org.jetbrains.kotlin') and not g.startswith('org.jetbrains.kotlinx'): continue
    if (g,a+'-android') in allc: continue          # KMP root: the -android module has the code
    if (g,a+'-jvm') in allc: continue              # KMP root jar holds only metadata
    scope='' if (g,a) in mainc else '<scope>test</scope>'
    typ='<type>aar</type>' if p=='aar' else ''
    keep.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{scope}"
                "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
print('\n'.join(keep))
